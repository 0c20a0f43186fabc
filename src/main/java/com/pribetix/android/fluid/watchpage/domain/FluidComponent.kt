/*
 * Models the blocks a watch page is made of as one sealed hierarchy, where each variant carries
 * only the data its kind of block needs: ads, channel and video lists, related tags, schedules,
 * the engagement bar with its items, and information panels. Types that implement Parcelable do so
 * by hand. writeToParcel writes fields in a fixed order, and a private Creator reads them back in
 * exactly that order, so both sides of a type must change together. Nullable strings rely on
 * Parcel's own null marker, while nullable lists and the nullable viewer count are preceded by an
 * int presence flag. Non-null lists start with a count. RelatedTags can also convert itself into a
 * Section of Content rows.
 */
package com.pribetix.android.fluid.watchpage.domain

import android.os.Parcel
import android.os.Parcelable
import com.pribetix.domain.entity.Content
import com.pribetix.domain.entity.Section
import feedback.FeedbackLink
import meta.ComponentMeta
import java.io.Serializable
import java.util.Date

/**
 * Because the interface is sealed, every variant is declared inside it, so a when over a
 * FluidComponent can be exhaustive without an else branch. Adding a variant makes such exhaustive
 * when expressions fail to compile until they handle the new case.
 */
sealed interface FluidComponent {
    /**
     * Plain data, not Parcelable. geoBlockUrl is nullable, so code reading it must handle its
     * absence, while slot and url are always present.
     */
    data class BannerAd(
        val slot: String,
        val url: String,
        val geoBlockUrl: String?,
    ) : FluidComponent

    /**
     * Has the same three fields as BannerAd but is a separate type. Data-class equality checks the
     * type as well as the values, so a BannerAd and a NativeAd holding identical strings are not
     * equal, and a when can treat them differently.
     */
    data class NativeAd(
        val slot: String,
        val url: String,
        val geoBlockUrl: String?,
    ) : FluidComponent

    /**
     * Unlike most list-like components here, meta is nullable, so a LiveChannel can exist without
     * component metadata.
     */
    data class LiveChannel(
        val title: String,
        val url: String,
        val meta: ComponentMeta?,
    ) : FluidComponent

    /**
     * Holds its videos inline together with a premium flag. The type allows an empty videos list.
     */
    data class PlayListVideos(
        val title: String,
        val isPremium: Boolean,
        val videos: List<Video>,
        val meta: ComponentMeta,
    ) : FluidComponent

    /**
     * toSection wraps the tags in a Section: its own index argument goes to Section, while the
     * lambda's index parameter shadows it and yields one-based ranks, so three tags become ranks
     * 1, 2 and 3 in list order. contentId widens to Long, null webUrl and coverUrl become empty
     * strings, every row is typed ADVANCE_TAG with the tag's followTagUrl, and followedTagsUrl is
     * handed on to the Section.
     */
    data class RelatedTags(
        val title: String,
        val followedTagsUrl: String,
        val tags: List<Tag>,
    ) : FluidComponent {
        /**
         * Its parcel layout is one int followed by five strings in declaration order. webUrl and
         * coverUrl may be null, but the other three strings are read with a non-null assertion, so
         * a null stored in any of them throws NullPointerException on reading.
         */
        data class Tag(
            val contentId: Int,
            val contentType: String,
            val title: String,
            val webUrl: String?,
            val coverUrl: String?,
            val followTagUrl: String,
        ) : Parcelable {
            private class TagCreator : Parcelable.Creator<Tag> {
                /**
                 * Parcel keeps no field names, so the reads must follow writeToParcel exactly.
                 * Swapping two string reads would not fail; it would silently move values between
                 * properties.
                 */
                override fun createFromParcel(parcel: Parcel): Tag =
                    Tag(
                        contentId = parcel.readInt(),
                        contentType = parcel.readString()!!,
                        title = parcel.readString()!!,
                        webUrl = parcel.readString(),
                        coverUrl = parcel.readString(),
                        followTagUrl = parcel.readString()!!,
                    )

                /**
                 * Returns an array of the requested length in which every slot is null.
                 */
                override fun newArray(size: Int): Array<Tag?> = arrayOfNulls(size)
            }

            /**
             * Zero declares that the parcelled form holds no file descriptors. Every Parcelable in
             * this hierarchy returns the same value.
             */
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // contentId goes first because the creator reads an int before any of the strings.
                parcel.writeInt(contentId)
                parcel.writeString(contentType)
                parcel.writeString(title)
                parcel.writeString(webUrl)
                parcel.writeString(coverUrl)
                parcel.writeString(followTagUrl)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Tag> = TagCreator()
            }
        }

        /**
         * Builds a horizontal section that lists the tags as contents.
         */
        fun toSection(index: Int): Section = Section(
            0,
            title,
            Section.Variation.SQUARE_HORIZONTAL,
            index,
            false,
            Section.DataSource("none"),
            null,
            tags.mapIndexed { index, tag ->
                Content(
                    id = tag.contentId.toLong(),
                    referenceableId = "",
                    title = tag.title,
                    slug = "",
                    image = tag.coverUrl.orEmpty(),
                    type = Content.Type.ADVANCE_TAG,
                    link = tag.webUrl.orEmpty(),
                    rank = index + 1,
                    followUrl = tag.followTagUrl,
                )
            },
            emptyList(),
            emptyList(),
            "",
            "",
            Section.Orientation.LANDSCAPE,
            null,
            null,
            followedTagsUrl,
            null,
            null,
        )
    }

    /**
     * Refers to a section by id and sectionUrl rather than holding its contents. variation reuses
     * Section.Variation, so the same display variants are available as for full sections.
     */
    data class SectionComponent constructor(
        val id: String,
        val title: String,
        val sectionUrl: String,
        val variation: Section.Variation,
        val meta: ComponentMeta,
    ) : FluidComponent

    /**
     * Has a single field, so equality depends on url alone.
     */
    data class ShoppingBanner(val url: String) : FluidComponent

    /**
     * Carries only a title and a url, with no item list, unlike ScheduleSection, which holds its
     * schedules inline.
     */
    data class SimilarScheduleComponent(val title: String, val url: String) : FluidComponent

    /**
     * Base class for engagement bar items.
     *
     * @property name Name of the engagement bar item.
     */
    sealed class EngagementBarItem(open val name: String) :
        FluidComponent,
        Parcelable {

        /**
         * Parcel layout is name followed by myListItemUrl, both non-null strings. A null read for
         * either throws at the non-null assertion.
         */
        data class AddToList(
            override val name: String,
            val myListItemUrl: String,
        ) : EngagementBarItem(name) {
            private class AddToListCreator : Parcelable.Creator<AddToList> {
                /**
                 * A round trip through the parcel yields an AddToList equal to the original,
                 * because data-class equality compares exactly the two strings that were written.
                 */
                override fun createFromParcel(parcel: Parcel): AddToList = AddToList(
                    name = parcel.readString()!!,
                    myListItemUrl = parcel.readString()!!,
                )

                override fun newArray(size: Int): Array<AddToList?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
                parcel.writeString(myListItemUrl)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<AddToList> = AddToListCreator()
            }
        }

        /**
         * Chat, Comment, Download, Games, Partner and Subtitle carry only the inherited name, so
         * each parcels as one string. Two of them with the same name are still unequal because
         * they differ in type.
         */
        data class Chat(override val name: String) : EngagementBarItem(name) {
            private class ChatCreator : Parcelable.Creator<Chat> {
                /**
                 * Reads the single name string. Any extra field added later would need a matching
                 * write and read.
                 */
                override fun createFromParcel(parcel: Parcel): Chat = Chat(
                    name = parcel.readString()!!,
                )

                override fun newArray(size: Int): Array<Chat?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Chat> = ChatCreator()
            }
        }

        /**
         * Name-only item; its parcel form is a single non-null string.
         */
        data class Comment(override val name: String) : EngagementBarItem(name) {
            private class CommentCreator : Parcelable.Creator<Comment> {
                override fun createFromParcel(parcel: Parcel): Comment = Comment(
                    name = parcel.readString()!!,
                )

                override fun newArray(size: Int): Array<Comment?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Comment> = CommentCreator()
            }
        }

        /**
         * link is written with Java serialization, which compiles only because FeedbackLink is
         * Serializable. The creator casts the deserialized object back, so a parcel whose second
         * entry is not a FeedbackLink fails with ClassCastException.
         */
        data class ContentFeedback(
            override val name: String,
            val link: FeedbackLink,
        ) : EngagementBarItem(name) {
            private class ContentFeedbackCreator : Parcelable.Creator<ContentFeedback> {
                /**
                 * Reads the name string first, then the serialized link, matching the write order.
                 */
                override fun createFromParcel(parcel: Parcel): ContentFeedback = ContentFeedback(
                    name = parcel.readString()!!,
                    link = parcel.readSerializable() as FeedbackLink,
                )

                override fun newArray(size: Int): Array<ContentFeedback?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
                // Must follow name so the creator's readSerializable lands on this entry.
                parcel.writeSerializable(link)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ContentFeedback> = ContentFeedbackCreator()
            }
        }

        /**
         * Name-only item, parcelled as one string.
         */
        data class Download(override val name: String) : EngagementBarItem(name) {
            private class DownloadCreator : Parcelable.Creator<Download> {
                override fun createFromParcel(parcel: Parcel): Download = Download(
                    name = parcel.readString()!!,
                )

                override fun newArray(size: Int): Array<Download?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Download> = DownloadCreator()
            }
        }

        /**
         * Name-only item, parcelled as one string.
         */
        data class Games(override val name: String) : EngagementBarItem(name) {
            private class GamesCreator : Parcelable.Creator<Games> {
                override fun createFromParcel(parcel: Parcel): Games = Games(
                    name = parcel.readString()!!,
                )

                override fun newArray(size: Int): Array<Games?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Games> = GamesCreator()
            }
        }

        /**
         * Only name and link are parcelled. id is recomputed from link on every access and never
         * stored. For link a/b/42, id is 42, and a link with no slash gives the whole link back
         * unchanged.
         */
        data class Like(
            override val name: String,
            val link: String,
        ) : EngagementBarItem(name) {
            /** The liked video's id, the last path segment of its link. */
            val id: String get() = link.substringAfterLast('/')

            private class LikeCreator : Parcelable.Creator<Like> {
                // Reads name and then link. id needs no read because it derives from link.
                override fun createFromParcel(parcel: Parcel): Like = Like(
                    name = parcel.readString()!!,
                    link = parcel.readString()!!,
                )

                override fun newArray(size: Int): Array<Like?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
                parcel.writeString(link)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Like> = LikeCreator()
            }
        }

        /**
         * Name-only item, parcelled as one string.
         */
        data class Partner(override val name: String) : EngagementBarItem(name) {
            private class PartnerCreator : Parcelable.Creator<Partner> {
                override fun createFromParcel(parcel: Parcel): Partner = Partner(
                    name = parcel.readString()!!,
                )

                override fun newArray(size: Int): Array<Partner?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Partner> = PartnerCreator()
            }
        }

        /**
         * Holds three suspend callbacks instead of data. subscribe and unsubscribe act on the
         * reminder, and isSubscribed returns its current state, each needing a coroutine to call.
         * Data-class equality compares these function objects themselves, not their behaviour.
         */
        data class Reminder(
            override val name: String,
            val subscribe: suspend () -> Unit,
            val unsubscribe: suspend () -> Unit,
            val isSubscribed: suspend () -> Boolean,
        ) : EngagementBarItem(name) {
            private class ReminderCreator : Parcelable.Creator<Reminder> {
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): Reminder = Reminder(
                    name = parcel.readString()!!,
                    subscribe = parcel.readSerializable() as suspend () -> Unit,
                    unsubscribe = parcel.readSerializable() as suspend () -> Unit,
                    isSubscribed = parcel.readSerializable() as suspend () -> Boolean,
                )

                override fun newArray(size: Int): Array<Reminder?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The callback order written here is the order the creator casts them back in.
                // Reordering only one side would give the callbacks each other's roles.
                parcel.writeString(name)
                parcel.writeSerializable(subscribe as Serializable)
                parcel.writeSerializable(unsubscribe as Serializable)
                parcel.writeSerializable(isSubscribed as Serializable)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Reminder> = ReminderCreator()
            }
        }

        /**
         * Parcel layout is name followed by url, both non-null strings.
         */
        data class Schedule(
            override val name: String,
            val url: String,
        ) : EngagementBarItem(name) {
            private class ScheduleCreator : Parcelable.Creator<Schedule> {
                override fun createFromParcel(parcel: Parcel): Schedule = Schedule(
                    name = parcel.readString()!!,
                    url = parcel.readString()!!,
                )

                override fun newArray(size: Int): Array<Schedule?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
                parcel.writeString(url)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Schedule> = ScheduleCreator()
            }
        }

        /**
         * Three non-null strings, written and read in the order name, link, shareText.
         */
        data class Share(
            override val name: String,
            val link: String,
            val shareText: String,
        ) : EngagementBarItem(name) {
            private class ShareCreator : Parcelable.Creator<Share> {
                /**
                 * A null in any of the three positions throws at its non-null assertion.
                 */
                override fun createFromParcel(parcel: Parcel): Share = Share(
                    name = parcel.readString()!!,
                    link = parcel.readString()!!,
                    shareText = parcel.readString()!!,
                )

                override fun newArray(size: Int): Array<Share?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
                parcel.writeString(link)
                parcel.writeString(shareText)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Share> = ShareCreator()
            }
        }

        /**
         * Name-only item, parcelled as one string.
         */
        data class Subtitle(override val name: String) : EngagementBarItem(name) {
            private class SubtitleCreator : Parcelable.Creator<Subtitle> {
                override fun createFromParcel(parcel: Parcel): Subtitle = Subtitle(
                    name = parcel.readString()!!,
                )

                override fun newArray(size: Int): Array<Subtitle?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Subtitle> = SubtitleCreator()
            }
        }

        /**
         * A single shared instance with an empty name. As a data object it gets a readable
         * toString and type-based equality.
         */
        data object Unknown : EngagementBarItem("") {
            private class UnknownCreator : Parcelable.Creator<Unknown> {
                override fun createFromParcel(parcel: Parcel): Unknown {
                    // Consumes exactly the one int that writeToParcel wrote, so any data after it
                    // in the parcel is still read from the right position. The value itself is not
                    // checked.
                    parcel.readInt()
                    return Unknown
                }

                override fun newArray(size: Int): Array<Unknown?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Writes one int as the whole payload, which the creator skips before returning
                // the shared instance.
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Unknown> = UnknownCreator()
        }

        /**
         * Parcel layout is name followed by link, both non-null strings.
         */
        data class VirtualGift(
            override val name: String,
            val link: String,
        ) : EngagementBarItem(name) {
            private class VirtualGiftCreator : Parcelable.Creator<VirtualGift> {
                override fun createFromParcel(parcel: Parcel): VirtualGift = VirtualGift(
                    name = parcel.readString()!!,
                    link = parcel.readString()!!,
                )

                override fun newArray(size: Int): Array<VirtualGift?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
                parcel.writeString(link)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<VirtualGift> = VirtualGiftCreator()
            }
        }
    }

    /**
     * FilmList, VideoListCollection and TrailersAndExtrasList share the same three fields but are
     * distinct types. A when can lay each out differently, and a value of one never equals a value
     * of another.
     */
    data class FilmList(
        val title: String,
        val videos: List<Video>,
        val meta: ComponentMeta,
    ) : FluidComponent

    /**
     * Same shape as FilmList, kept as its own variant.
     */
    data class VideoListCollection(
        val title: String,
        val videos: List<Video>,
        val meta: ComponentMeta,
    ) : FluidComponent

    /**
     * Same shape as FilmList, kept as its own variant.
     */
    data class TrailersAndExtrasList(
        val title: String,
        val videos: List<Video>,
        val meta: ComponentMeta,
    ) : FluidComponent

    /**
     * A stateless singleton with no content. As a plain object rather than a data object, its
     * toString is the default class-name-and-hash form.
     */
    object Empty : FluidComponent

    /**
     * selectedSeasonId is a plain string, and nothing in this type ties it to an entry of seasons.
     */
    data class EpisodicEpisodeList(
        val seasons: List<Season>,
        val selectedSeasonId: String,
        val meta: ComponentMeta,
    ) : FluidComponent

    /**
     * Pairs the content the bar acts on with its item list, kept in the order given. Items of any
     * EngagementBarItem subtype, including Unknown, can appear.
     */
    data class EngagementBar(
        val content: EngagementBarContent,
        val barItems: List<EngagementBarItem>,
        val meta: ComponentMeta,
    ) : FluidComponent {
        /**
         * Both content kinds expose id and title, so code handling the bar can read them without
         * checking the subtype.
         */
        sealed interface EngagementBarContent {
            val id: String
            val title: String

            data class VideoContent(
                override val id: String,
                override val title: String,
                val coverImage: String,
                val isPremier: Boolean,
                val isDrm: Boolean,
                val durationInSeconds: Int,
                val filmId: Int?,
            ) : EngagementBarContent {
                /**
                 * Replaces the generated toString so output starts with Video( rather than the
                 * class name. equals and hashCode are still generated from all seven properties.
                 */
                override fun toString(): String =
                    "Video(id=$id, title=$title, coverImage=$coverImage, isPremier=$isPremier, isDrm=$isDrm, " +
                        "durationInSeconds=$durationInSeconds, filmId=$filmId)"
            }

            /**
             * coverImage is a CoverImage here, not a String as in VideoContent, and there is no
             * duration or DRM flag.
             */
            data class LivestreamContent(
                override val id: String,
                override val title: String,
                val coverImage: CoverImage,
                val isPremier: Boolean,
            ) : EngagementBarContent {
                /**
                 * Output starts with Livestream( instead of the class name.
                 */
                override fun toString(): String =
                    "Livestream(id=$id, title=$title, coverImage=$coverImage, isPremier=$isPremier)"
            }
        }
    }

    /**
     * Adds a name next to title and url. Unlike Recommendation, it has no sectionName.
     */
    data class RecommendationContentProfile(
        val name: String,
        val title: String,
        val url: String,
        val meta: ComponentMeta,
    ) : FluidComponent

    /**
     * Points to a recommendation source by url, labelled with sectionName.
     */
    data class Recommendation(
        val title: String,
        val url: String,
        val sectionName: String,
        val meta: ComponentMeta,
    ) : FluidComponent

    /**
     * Holds only the id and title of the currently selected content.
     */
    data class OfflineSection(
        val selectedContentId: String,
        val selectedContentTitle: String,
    ) : FluidComponent

    /**
     * currentLivestreamingId, title and url come with the schedules list inline. Only the
     * ScheduleItem entries are Parcelable, not the section itself.
     */
    data class ScheduleSection(
        val currentLivestreamingId: String,
        val title: String,
        val url: String,
        val schedules: List<ScheduleItem>,
    ) : FluidComponent {
        /**
         * startTime is kept as a string, and no date parsing happens here. Parcel layout is title,
         * startTime, channelName and url, all non-null.
         */
        data class ScheduleItem(
            val title: String,
            val startTime: String,
            val channelName: String,
            val url: String,
        ) : Parcelable {
            private class ScheduleItemCreator : Parcelable.Creator<ScheduleItem> {
                /**
                 * Reads the four strings in the write order. A null in any position throws at its
                 * non-null assertion.
                 */
                override fun createFromParcel(parcel: Parcel): ScheduleItem = ScheduleItem(
                    title = parcel.readString()!!,
                    startTime = parcel.readString()!!,
                    channelName = parcel.readString()!!,
                    url = parcel.readString()!!,
                )

                override fun newArray(size: Int): Array<ScheduleItem?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(title)
                parcel.writeString(startTime)
                parcel.writeString(channelName)
                parcel.writeString(url)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ScheduleItem> = ScheduleItemCreator()
            }
        }
    }

    /**
     * title and description are open so Live can redeclare them as constructor properties, while
     * image is fixed by each subclass's constructor call. Episodic, General and Movie each feed it
     * their own title, description and imageUrl fields. The base fields are never parcelled on
     * their own; every concrete subclass writes its full layout itself.
     */
    sealed class InformationComponent(
        open val title: String,
        open val description: String,
        val image: String,
    ) : FluidComponent,
        Parcelable {

        /**
         * Keeps both series and episode text. The inherited title and description come from the
         * series fields, so code using the base type sees series text, not episode text.
         */
        data class Episodic(
            val seriesTitle: String,
            val seriesDescription: String,
            val episodeTitle: String,
            val episodeDescription: String,
            val premierBadge: Boolean,
            val releaseDate: String?,
            val releaseNote: String?,
            val imageUrl: String,
            val imageVariation: String,
            val genres: List<Genre>?,
            val cppUrl: String?,
            val ageRating: String?,
        ) : InformationComponent(seriesTitle, seriesDescription, imageUrl) {
            private class EpisodicCreator : Parcelable.Creator<Episodic> {
                /**
                 * Read order: four strings, the premier flag, two nullable strings, two strings,
                 * the genre block, then two nullable strings.
                 */
                override fun createFromParcel(parcel: Parcel): Episodic {
                    val seriesTitle = parcel.readString()!!
                    val seriesDescription = parcel.readString()!!
                    val episodeTitle = parcel.readString()!!
                    val episodeDescription = parcel.readString()!!
                    // Any nonzero int reads as true, though writeToParcel only ever writes 1 or 0.
                    val premierBadge = parcel.readInt() != 0
                    val releaseDate = parcel.readString()
                    val releaseNote = parcel.readString()
                    val imageUrl = parcel.readString()!!
                    val imageVariation = parcel.readString()!!
                    // Genre block framing: 0 means null, otherwise a count follows with that many
                    // Genre records. Two genres are stored as 1, 2, genre, genre, and null is the
                    // single int 0. An empty list is stored as 1, 0 and comes back as an empty
                    // list, not null.
                    val genres = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val list = ArrayList<Genre>(size)
                        // Genre.CREATOR reads exactly what each Genre's writeToParcel wrote, so
                        // records follow one another with no separator.
                        repeat(size) { list.add(Genre.CREATOR.createFromParcel(parcel)) }
                        list
                    }
                    val cppUrl = parcel.readString()
                    val ageRating = parcel.readString()
                    return Episodic(
                        seriesTitle,
                        seriesDescription,
                        episodeTitle,
                        episodeDescription,
                        premierBadge,
                        releaseDate,
                        releaseNote,
                        imageUrl,
                        imageVariation,
                        genres,
                        cppUrl,
                        ageRating,
                    )
                }

                override fun newArray(size: Int): Array<Episodic?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            /**
             * This write order is the contract with EpisodicCreator. A new property needs a write
             * here and a read at the same position there.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(seriesTitle)
                parcel.writeString(seriesDescription)
                parcel.writeString(episodeTitle)
                parcel.writeString(episodeDescription)
                parcel.writeInt(if (premierBadge) 1 else 0)
                parcel.writeString(releaseDate)
                parcel.writeString(releaseNote)
                parcel.writeString(imageUrl)
                parcel.writeString(imageVariation)
                val genres = genres
                if (genres == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // The count is written only in the non-null branch, which is why the creator
                    // reads a size only after a nonzero flag.
                    parcel.writeInt(genres.size)
                    for (genre in genres) {
                        genre.writeToParcel(parcel, flags)
                    }
                }
                parcel.writeString(cppUrl)
                parcel.writeString(ageRating)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Episodic> = EpisodicCreator()
            }
        }

        /**
         * playCount and commentCount are strings, so no numeric parsing or formatting happens
         * here. uploader is required, while genres and profileUrl are optional.
         */
        data class General(
            val generalTitle: String,
            val generalDescription: String,
            val playCount: String,
            val commentCount: String,
            val detailTitle: String,
            val detailDescription: String,
            val publishedDate: String,
            val uploader: Uploader,
            val imageUrl: String,
            val imageVariation: String,
            val genres: List<Genre>?,
            val profileUrl: String?,
        ) : InformationComponent(generalTitle, generalDescription, imageUrl) {
            private class GeneralCreator : Parcelable.Creator<General> {
                override fun createFromParcel(parcel: Parcel): General {
                    val generalTitle = parcel.readString()!!
                    val generalDescription = parcel.readString()!!
                    val playCount = parcel.readString()!!
                    val commentCount = parcel.readString()!!
                    val detailTitle = parcel.readString()!!
                    val detailDescription = parcel.readString()!!
                    val publishedDate = parcel.readString()!!
                    // Uploader is embedded with no null flag, consuming exactly the entries its
                    // own writeToParcel produced. It must sit between publishedDate and imageUrl
                    // on both sides.
                    val uploader = Uploader.CREATOR.createFromParcel(parcel)
                    val imageUrl = parcel.readString()!!
                    val imageVariation = parcel.readString()!!
                    val genres = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val list = ArrayList<Genre>(size)
                        repeat(size) { list.add(Genre.CREATOR.createFromParcel(parcel)) }
                        list
                    }
                    val profileUrl = parcel.readString()
                    return General(
                        generalTitle,
                        generalDescription,
                        playCount,
                        commentCount,
                        detailTitle,
                        detailDescription,
                        publishedDate,
                        uploader,
                        imageUrl,
                        imageVariation,
                        genres,
                        profileUrl,
                    )
                }

                override fun newArray(size: Int): Array<General?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(generalTitle)
                parcel.writeString(generalDescription)
                parcel.writeString(playCount)
                parcel.writeString(commentCount)
                parcel.writeString(detailTitle)
                parcel.writeString(detailDescription)
                parcel.writeString(publishedDate)
                // Writes the uploader inline at the position the creator expects it.
                uploader.writeToParcel(parcel, flags)
                parcel.writeString(imageUrl)
                parcel.writeString(imageVariation)
                val genres = genres
                if (genres == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(genres.size)
                    for (genre in genres) {
                        genre.writeToParcel(parcel, flags)
                    }
                }
                // profileUrl is last. A null is carried by Parcel's string null marker and comes
                // back as null.
                parcel.writeString(profileUrl)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<General> = GeneralCreator()
            }
        }

        /**
         * Sealed base for the three live variants. imageUrl is a plain constructor parameter that
         * only feeds InformationComponent.image, and each subclass declares its own imageUrl
         * property. schedules and tags are non-null lists, so subclasses parcel them as a count
         * followed by the items, with no presence flag.
         */
        sealed class Live(
            open val id: String,
            override val title: String,
            override val description: String,
            imageUrl: String,
            open val schedules: List<Schedule>,
            open val tags: List<Genre>,
        ) : InformationComponent(title, description, imageUrl) {

            /**
             * Live content that reports how many users are watching it.
             */
            interface WithConcurrentUsers {
                /**
                 * Nullable, and parcelled with a presence flag, so null stays distinct from zero
                 * after a round trip.
                 */
                val totalConcurrentUser: Int?
            }

            /**
             * LiveTv and OngoingLiveEvent share the same fields and parcel layout. Only these two
             * implement WithConcurrentUsers, so UpcomingLiveEvent carries no viewer count.
             */
            data class LiveTv(
                override val id: String,
                override val title: String,
                override val description: String,
                val imageUrl: String,
                override val schedules: List<Schedule>,
                override val tags: List<Genre>,
                override val totalConcurrentUser: Int?,
            ) : Live(id, title, description, imageUrl, schedules, tags),
                WithConcurrentUsers {
                private class LiveTvCreator : Parcelable.Creator<LiveTv> {
                    override fun createFromParcel(parcel: Parcel): LiveTv {
                        val id = parcel.readString()!!
                        val title = parcel.readString()!!
                        val description = parcel.readString()!!
                        val imageUrl = parcel.readString()!!
                        // Each list is read as a count followed by that many records. A count of 0
                        // yields an empty list.
                        val scheduleCount = parcel.readInt()
                        val schedules = ArrayList<Schedule>(scheduleCount)
                        repeat(scheduleCount) { schedules.add(Schedule.CREATOR.createFromParcel(parcel)) }
                        val tagCount = parcel.readInt()
                        val tags = ArrayList<Genre>(tagCount)
                        repeat(tagCount) { tags.add(Genre.CREATOR.createFromParcel(parcel)) }
                        // A 0 flag alone means null; otherwise the next int is the value. A count
                        // of 42 is stored as 1, 42, and null as just 0.
                        val totalConcurrentUser = if (parcel.readInt() == 0) null else parcel.readInt()
                        return LiveTv(id, title, description, imageUrl, schedules, tags, totalConcurrentUser)
                    }

                    override fun newArray(size: Int): Array<LiveTv?> = arrayOfNulls(size)
                }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(id)
                    parcel.writeString(title)
                    parcel.writeString(description)
                    parcel.writeString(imageUrl)
                    // Schedules come before tags here and in the creator. Swapping them would make
                    // Genre.CREATOR read Schedule records.
                    parcel.writeInt(schedules.size)
                    for (schedule in schedules) {
                        schedule.writeToParcel(parcel, flags)
                    }
                    parcel.writeInt(tags.size)
                    for (genre in tags) {
                        genre.writeToParcel(parcel, flags)
                    }
                    val totalConcurrentUser = totalConcurrentUser
                    // The early return after the 0 flag writes nothing more, matching the creator,
                    // which reads no value when the flag is 0.
                    if (totalConcurrentUser == null) {
                        parcel.writeInt(0)
                        return
                    }
                    parcel.writeInt(1)
                    parcel.writeInt(totalConcurrentUser)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<LiveTv> = LiveTvCreator()
                }
            }

            /**
             * Has the same wire layout as LiveTv, so which type a parcel yields depends only on
             * which CREATOR reads it.
             */
            data class OngoingLiveEvent(
                override val id: String,
                override val title: String,
                override val description: String,
                val imageUrl: String,
                override val schedules: List<Schedule>,
                override val tags: List<Genre>,
                override val totalConcurrentUser: Int?,
            ) : Live(id, title, description, imageUrl, schedules, tags),
                WithConcurrentUsers {
                private class OngoingLiveEventCreator : Parcelable.Creator<OngoingLiveEvent> {
                    override fun createFromParcel(parcel: Parcel): OngoingLiveEvent {
                        val id = parcel.readString()!!
                        val title = parcel.readString()!!
                        val description = parcel.readString()!!
                        val imageUrl = parcel.readString()!!
                        val scheduleCount = parcel.readInt()
                        val schedules = ArrayList<Schedule>(scheduleCount)
                        repeat(scheduleCount) { schedules.add(Schedule.CREATOR.createFromParcel(parcel)) }
                        val tagCount = parcel.readInt()
                        val tags = ArrayList<Genre>(tagCount)
                        repeat(tagCount) { tags.add(Genre.CREATOR.createFromParcel(parcel)) }
                        // The same flag-then-value framing as LiveTv for the optional viewer
                        // count.
                        val totalConcurrentUser = if (parcel.readInt() == 0) null else parcel.readInt()
                        return OngoingLiveEvent(id, title, description, imageUrl, schedules, tags, totalConcurrentUser)
                    }

                    override fun newArray(size: Int): Array<OngoingLiveEvent?> = arrayOfNulls(size)
                }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(id)
                    parcel.writeString(title)
                    parcel.writeString(description)
                    parcel.writeString(imageUrl)
                    parcel.writeInt(schedules.size)
                    for (schedule in schedules) {
                        schedule.writeToParcel(parcel, flags)
                    }
                    parcel.writeInt(tags.size)
                    for (genre in tags) {
                        genre.writeToParcel(parcel, flags)
                    }
                    val totalConcurrentUser = totalConcurrentUser
                    if (totalConcurrentUser == null) {
                        parcel.writeInt(0)
                        return
                    }
                    parcel.writeInt(1)
                    parcel.writeInt(totalConcurrentUser)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<OngoingLiveEvent> = OngoingLiveEventCreator()
                }
            }

            /**
             * Adds startTime as a Date and a startTimeDelayInSeconds int instead of a viewer
             * count.
             */
            data class UpcomingLiveEvent(
                override val id: String,
                override val title: String,
                override val description: String,
                val imageUrl: String,
                override val schedules: List<Schedule>,
                override val tags: List<Genre>,
                val startTime: Date,
                val startTimeDelayInSeconds: Int,
            ) : Live(id, title, description, imageUrl, schedules, tags) {
                private class UpcomingLiveEventCreator : Parcelable.Creator<UpcomingLiveEvent> {
                    override fun createFromParcel(parcel: Parcel): UpcomingLiveEvent {
                        val id = parcel.readString()!!
                        val title = parcel.readString()!!
                        val description = parcel.readString()!!
                        val imageUrl = parcel.readString()!!
                        val scheduleCount = parcel.readInt()
                        val schedules = ArrayList<Schedule>(scheduleCount)
                        repeat(scheduleCount) { schedules.add(Schedule.CREATOR.createFromParcel(parcel)) }
                        val tagCount = parcel.readInt()
                        val tags = ArrayList<Genre>(tagCount)
                        repeat(tagCount) { tags.add(Genre.CREATOR.createFromParcel(parcel)) }
                        // The Date goes through Java serialization, and the cast fails if the
                        // entry at this position is not a Date.
                        val startTime = parcel.readSerializable() as Date
                        val startTimeDelayInSeconds = parcel.readInt()
                        return UpcomingLiveEvent(
                            id,
                            title,
                            description,
                            imageUrl,
                            schedules,
                            tags,
                            startTime,
                            startTimeDelayInSeconds,
                        )
                    }

                    override fun newArray(size: Int): Array<UpcomingLiveEvent?> = arrayOfNulls(size)
                }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(id)
                    parcel.writeString(title)
                    parcel.writeString(description)
                    parcel.writeString(imageUrl)
                    parcel.writeInt(schedules.size)
                    for (schedule in schedules) {
                        schedule.writeToParcel(parcel, flags)
                    }
                    parcel.writeInt(tags.size)
                    for (genre in tags) {
                        genre.writeToParcel(parcel, flags)
                    }
                    // startTime must follow the tags directly so the creator's readSerializable
                    // lands on it, with the delay int after it.
                    parcel.writeSerializable(startTime)
                    parcel.writeInt(startTimeDelayInSeconds)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<UpcomingLiveEvent> = UpcomingLiveEventCreator()
                }
            }
        }

        /**
         * Unlike Episodic, ageRating sits before the genre block and cppUrl comes last. Each
         * class's order is its own and only has to match its own creator.
         */
        data class Movie(
            val movieTitle: String,
            val movieDescription: String,
            val premierBadge: Boolean,
            val releaseDate: String?,
            val imageUrl: String,
            val imageVariation: String,
            val ageRating: String?,
            val genres: List<Genre>?,
            val cppUrl: String?,
        ) : InformationComponent(movieTitle, movieDescription, imageUrl) {
            private class MovieCreator : Parcelable.Creator<Movie> {
                override fun createFromParcel(parcel: Parcel): Movie {
                    val movieTitle = parcel.readString()!!
                    val movieDescription = parcel.readString()!!
                    // premierBadge is stored as an int, 1 for true and 0 for false.
                    val premierBadge = parcel.readInt() != 0
                    val releaseDate = parcel.readString()
                    val imageUrl = parcel.readString()!!
                    val imageVariation = parcel.readString()!!
                    val ageRating = parcel.readString()
                    // Uses the same flag, count and records framing as Episodic and General, so a
                    // null and an empty genre list stay distinct.
                    val genres = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val list = ArrayList<Genre>(size)
                        repeat(size) { list.add(Genre.CREATOR.createFromParcel(parcel)) }
                        list
                    }
                    val cppUrl = parcel.readString()
                    return Movie(
                        movieTitle,
                        movieDescription,
                        premierBadge,
                        releaseDate,
                        imageUrl,
                        imageVariation,
                        ageRating,
                        genres,
                        cppUrl,
                    )
                }

                override fun newArray(size: Int): Array<Movie?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(movieTitle)
                parcel.writeString(movieDescription)
                parcel.writeInt(if (premierBadge) 1 else 0)
                parcel.writeString(releaseDate)
                parcel.writeString(imageUrl)
                parcel.writeString(imageVariation)
                // Written before the genre block, mirroring the creator, which reads ageRating
                // before the genre flag.
                parcel.writeString(ageRating)
                val genres = genres
                if (genres == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(genres.size)
                    for (genre in genres) {
                        genre.writeToParcel(parcel, flags)
                    }
                }
                // cppUrl closes the layout. A null comes back as null through Parcel's string null
                // marker.
                parcel.writeString(cppUrl)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Movie> = MovieCreator()
            }
        }
    }
}
