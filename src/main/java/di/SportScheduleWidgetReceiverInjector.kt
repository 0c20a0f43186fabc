package di

import com.pribetix.android.widget.SportScheduleWidgetReceiver

/** The singleton component's injector for the widget receiver, as its Hilt base asks for it. */
interface SportScheduleWidgetReceiverInjector {
    fun injectSportScheduleWidgetReceiver(receiver: SportScheduleWidgetReceiver)
}
