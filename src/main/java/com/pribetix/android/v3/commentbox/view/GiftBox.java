/*
 * Gift picker panel made of a two-row, horizontally scrolling grid of gifts, a quantity spinner, a
 * send button and a balance label. Its collaborators sit in lazies, each built on first use. At
 * construction, item clicks are routed through GiftItemClickListener and the gifts Observable is
 * handed GiftsLoadedAction. updateGifts rebuilds the list around one selected index and rebinds
 * the send button to it.
 */
package com.pribetix.android.v3.commentbox.view;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.pribetix.android.R;
import com.pribetix.android.ids.ViewIds;
import com.pribetix.android.v2.watch.live.internal.LiveStreamingDetailInteractor;
import com.pribetix.android.v3.commons.BeyondOmnipotenceAdapter;
import com.pribetix.android.v3.watch.model.SentGift;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import rx.Emitter;
import rx.Observable;

public final class GiftBox extends FrameLayout {
  private int cuanBalance;
  /**
   * Rebuilds the list so that at most the item at selectedIndex is selected. For gifts [A, B
   * selected, C] and index 2, the result is [A, copy of B unselected, copy of C selected]. An
   * index outside the list deselects everything, and unchanged items are reused rather than
   * copied.
   */
  public static final void updateGifts(GiftBox box, List gifts, int selectedIndex) {
    Collection returnItems = new ArrayList(kotlin.a.g.a((Iterable) gifts));
    int counter = 0;
    for (Object o : gifts) {
      Item item = (Item) o;
      returnItems
          .add(
              counter == selectedIndex ? Item.copyWithSelected(item, true)
                  : (item.isSelected() ? Item.copyWithSelected(item, false) : item));

      ++counter;
    }

    // The adapter gets the rebuilt list, while the send listener below gets the list that was
    // passed in, together with the index.
    box.getGiftAdapter().setItems((List) returnItems);

    box.getGiftAdapter().notifyDataSetChanged();

    // With no gifts, the send button keeps whatever listener it had before.
    if (!gifts.isEmpty()) {
      ((TextView) box.findViewById(ViewIds.tvSend)).setOnClickListener(new SendGiftClickListener(
          box, gifts,
          selectedIndex));
    }
  }
  private Function1<? super View, Unit> aksiAddCuan;
  private final Lazy cuanBalanceView;

  private final TextView getCuanBalanceView() {
    return (TextView) cuanBalanceView.getValue();
  }

  private final Lazy addCuanView;

  private final Lazy interactor;
  private final Lazy cuanApi;
  private final Lazy adapter;

  private final BeyondOmnipotenceAdapter<Item> getGiftAdapter() {
    return (BeyondOmnipotenceAdapter<Item>) adapter.getValue();
  }
  private final Lazy gifts;
  /**
   * Starts as DefaultGiftListener and is replaced through setGiftListener; the listener classes
   * read it with giftListenerOf.
   */
  private Function1<? super SentGift, Unit> giftListener;
  private final Lazy giftMap;

  private final Lazy quantityAdapter;

  private final ArrayAdapter<Integer> getQuantityAdapter() {
    return (ArrayAdapter<Integer>) quantityAdapter.getValue();
  }

  private int liveStreamingId;


  public GiftBox(Context context) {
    this(context, null);

  }

  public GiftBox(Context context, AttributeSet attrs) {
    this(context, attrs, 0);

  }

  /**
   * The lazies are only declared here, and none of them is evaluated until after the layout is
   * inflated below.
   */
  public GiftBox(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    this.cuanBalanceView = LazyKt.lazy(new CuanBalanceViewProvider(this));
    this.addCuanView = LazyKt.lazy(new AddCuanViewProvider(this));
    this.interactor = LazyKt.lazy(InteractorProvider.INSTANCE);
    this.cuanApi = LazyKt.lazy(CuanApiProvider.INSTANCE);
    this.adapter = LazyKt.lazy(GiftAdapterProvider.INSTANCE);
    this.giftListener =
        (Function1) DefaultGiftListener.INSTANCE;
    this.gifts =
        LazyKt.lazy(new GiftsProvider(this));
    this.giftMap =
        LazyKt.lazy(new GiftMapProvider(this));
    this.quantityAdapter =
        LazyKt.lazy(new QuantityAdapterProvider(this));

    LayoutInflater inflater = LayoutInflater.from(this.getContext());
    inflater.inflate(R.layout.view_gift_box, (ViewGroup) this);
    // In edit mode (layout preview) the adapter, spinner, click listeners and balance label are
    // left unset. Otherwise the grid lays the gifts out in two rows that scroll sideways, and the
    // spinner starts on its first quantity.
    if (!this.isInEditMode()) {

      ((RecyclerView) this.findViewById(ViewIds.rvGifts)).setAdapter(this.getGiftAdapter());

      ((RecyclerView) this.findViewById(ViewIds.rvGifts))
          .setLayoutManager(new GridLayoutManager(this.getContext(), 2,
              GridLayoutManager.HORIZONTAL,
              false));

      ((RecyclerView) this.findViewById(ViewIds.rvGifts)).setHasFixedSize(true);
      ((AppCompatSpinner) this.findViewById(ViewIds.spinnerQuantity))
          .setAdapter((SpinnerAdapter) this.getQuantityAdapter());
      ((AppCompatSpinner) this.findViewById(ViewIds.spinnerQuantity)).setSelection(0);
      this.getGiftAdapter().setOnItemClickListener(new GiftItemClickListener(this));
      this.getGifts()

              .c(new GiftsLoadedAction(this));

      ((View) this.addCuanView.getValue())
              .setOnClickListener(new AddCuanClickListener(this));

      // Starting at zero fills the balance label with the formatted R.string.balance text before
      // any real balance is set.
      this.setCuanBalance(0);
    }

  }

  // Accessors used by the listener classes of this package.
  public static final Function1 giftListenerOf(GiftBox box) {
    return box.giftListener;
  }

  public static final void setGiftListener(GiftBox box, Function1 listener) {
    box.giftListener = listener;
  }

  public static final BeyondOmnipotenceAdapter giftAdapterOf(GiftBox box) {
    return box.getGiftAdapter();
  }

  public static final ArrayAdapter quantityAdapterOf(GiftBox box) {
    return box.getQuantityAdapter();
  }

  public final int getCuanBalance() {
    return cuanBalance;
  }

  public final Function1<View, Unit> getAksiAddCuan() {
    return (Function1<View, Unit>) aksiAddCuan;
  }

  public final LiveStreamingDetailInteractor getInteractor() {
    return (LiveStreamingDetailInteractor) interactor.getValue();
  }

  public final Observable<List<Item>> getGifts() {
    return (Observable<List<Item>>) gifts.getValue();
  }

  public final Observable<Map<Integer, Item>> getGiftMap() {
    return (Observable<Map<Integer, Item>>) giftMap.getValue();
  }

  /**
   * Each call builds a new Observable. With LATEST backpressure, a slow subscriber sees only the
   * most recent sent gift, and earlier undelivered ones are dropped.
   */
  public final Observable<SentGift> getSentGifts() {
    return Observable.fromEmitter(new SentGiftEmitterAction(this), Emitter.BackpressureMode.LATEST);
  }

  public final void setAksiAddCuan(Function1<? super View, Unit> aksiAddCuan) {
    this.aksiAddCuan = aksiAddCuan;
  }

  /**
   * Stores the balance and shows it through the R.string.balance format.
   */
  public final void setCuanBalance(int balance) {
    cuanBalance = balance;
    getCuanBalanceView().setText(
        getCuanBalanceView().getContext().getResources().getString(R.string.balance, Integer.valueOf(balance)));
  }

  /**
   * Only updates the value returned by getCuanBalance; the label keeps showing the previous amount
   * until setCuanBalance is called.
   */
  public final void setCuanBalanceAsli(int balance) {
    cuanBalance = balance;
  }

  public final void setLiveStreamingId(int liveStreamingId) {
    this.liveStreamingId = liveStreamingId;
  }

}
