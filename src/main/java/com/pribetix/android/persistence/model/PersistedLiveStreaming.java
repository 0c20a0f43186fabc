/*
 * Holds one live-stream record as a mutable object that serves the PersistedLiveStreamingModel
 * accessors and also offers a getter and setter for each of the same sixteen fields. The static
 * block builds one shared FACTORY, whose Creator calls the sixteen-argument constructor through
 * PersistedLiveStreamingFactoryFunction, and one MAPPER bound to that factory, both reached
 * through Companion. The main constructor and the setters reject null for cover, endTime, image,
 * startTime, streamType, streamUrl and title, while campaignText and description may be null. The
 * shorter constructors fill the trailing parameters with defaults through a bit mask, so callers
 * can pass any leading run of the arguments.
 */
package com.pribetix.android.persistence.model;

import kotlin.jvm.functions.Function16;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PersistedLiveStreaming implements PersistedLiveStreamingModel {
    /**
     * Assigned before the static block runs, because static initialisers execute in text order, so
     * Companion.getFACTORY() below sees a non-null Companion.
     */
    public static final Companion Companion = new Companion(null);
    private static final Factory<PersistedLiveStreaming> FACTORY;
    private static final Mapper<PersistedLiveStreaming> MAPPER;

    /**
     * Fields are sorted by name, unlike the constructor parameters, where concurrentViewer comes
     * last and owns the top mask bit.
     */
    private String campaignText;
    private int commentCount;
    private int concurrentViewer;
    private String cover;
    private String description;
    private int dislike;
    private String endTime;
    private long id;
    private String image;
    private int like;
    private int position;
    private String startTime;
    private String streamType;
    private String streamUrl;
    private long streamer;
    private String title;

    static {
        // A null function would leave FACTORY with a null Creator; otherwise the function is
        // wrapped so that Creator.create forwards to it.
        Function16 factoryFunction = (Function16) PersistedLiveStreamingFactoryFunction.INSTANCE;
        FACTORY = new Factory(factoryFunction == null ? (PersistedLiveStreamingCreator) null :
                new PersistedLiveStreamingCreator(factoryFunction));
        // Must stay after FACTORY is assigned: getFACTORY() just reads the static field, so moving
        // this line up would hand Mapper a null factory.
        MAPPER = new Mapper(Companion.getFACTORY());
    }

    public PersistedLiveStreaming(String campaignText, int commentCount, String cover, String description,
                                  int dislike, String endTime, long id, String image, int like, int position,
                                  String startTime, String streamType, String streamUrl, long streamer, String title,
                                  int concurrentViewer) {
        // Kotlin's check throws at once if any of these seven is null, so a bad value fails here
        // rather than later when a getter is used; campaignText and description skip the check.
        Intrinsics.checkParameterIsNotNull(cover, "cover");
        Intrinsics.checkParameterIsNotNull(endTime, "endTime");
        Intrinsics.checkParameterIsNotNull(image, "image");
        Intrinsics.checkParameterIsNotNull(startTime, "startTime");
        Intrinsics.checkParameterIsNotNull(streamType, "streamType");
        Intrinsics.checkParameterIsNotNull(streamUrl, "streamUrl");
        Intrinsics.checkParameterIsNotNull(title, "title");
        // Arguments are stored as given; defaults are substituted only by the mask constructor
        // before it calls this one.
        this.campaignText = campaignText;
        this.commentCount = commentCount;
        this.concurrentViewer = concurrentViewer;
        this.cover = cover;
        this.description = description;
        this.dislike = dislike;
        this.endTime = endTime;
        this.id = id;
        this.image = image;
        this.like = like;
        this.position = position;
        this.startTime = startTime;
        this.streamType = streamType;
        this.streamUrl = streamUrl;
        this.streamer = streamer;
        this.title = title;
    }

    /**
     * These getters and the model accessors further down read the same fields, so a setter change
     * shows through both.
     */
    public final String getCampaignText() {
        return this.campaignText;
    }

    public final int getCommentCount() {
        return this.commentCount;
    }

    /**
     * Also read by concurrent_user(); it defaults to 0 rather than -1.
     */
    public final int getConcurrentViewer() {
        return this.concurrentViewer;
    }

    public final String getCover() {
        return this.cover;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getDislike() {
        return this.dislike;
    }

    public final String getEndTime() {
        return this.endTime;
    }

    /**
     * Holds -1 when a constructor with fewer than seven arguments left it at its default.
     */
    public final long getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final int getLike() {
        return this.like;
    }

    public final int getPosition() {
        return this.position;
    }

    public final String getStartTime() {
        return this.startTime;
    }

    public final String getStreamType() {
        return this.streamType;
    }

    public final String getStreamUrl() {
        return this.streamUrl;
    }

    public final long getStreamer() {
        return this.streamer;
    }

    public final String getTitle() {
        return this.title;
    }

    // Each set bit of mask replaces the matching parameter with its default value.
    public PersistedLiveStreaming(String campaignText, int commentCount, String cover, String description,
                                  int dislike, String endTime, long id, String image, int like, int position,
                                  String startTime, String streamType, String streamUrl, long streamer, String title,
                                  int concurrentViewer, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 65535 sets all sixteen bits, so every string becomes "", commentCount,
        // dislike, like and position become -1, id and streamer -1L, and concurrentViewer 0; mask
        // 32768 sets only the top bit and replaces concurrentViewer alone. Because the string
        // defaults are "" rather than null, the null placeholders the shorter constructors pass
        // never reach the non-null checks.
        this((mask & 1) != 0 ? "" : campaignText,
                (mask & 2) != 0 ? -1 : commentCount,
                (mask & 4) != 0 ? "" : cover,
                (mask & 8) != 0 ? "" : description,
                (mask & 16) != 0 ? -1 : dislike,
                (mask & 32) != 0 ? "" : endTime,
                (mask & 64) != 0 ? -1L : id,
                (mask & 128) != 0 ? "" : image,
                (mask & 256) != 0 ? -1 : like,
                (mask & 512) != 0 ? -1 : position,
                (mask & 1024) != 0 ? "" : startTime,
                (mask & 2048) != 0 ? "" : streamType,
                (mask & 4096) != 0 ? "" : streamUrl,
                (mask & 8192) != 0 ? -1L : streamer,
                (mask & 16384) != 0 ? "" : title,
                (mask & 32768) != 0 ? 0 : concurrentViewer);
    }

    /**
     * Passes null for every argument with mask 65535, so all of them are swapped for defaults,
     * giving a record whose strings are empty and whose counters are -1, ready to fill through
     * setters.
     */
    public PersistedLiveStreaming() {
        this((String) null, 0, (String) null, (String) null, 0, (String) null, 0L, (String) null, 0, 0,
                (String) null, (String) null, (String) null, 0L, (String) null, 0, 65535, (DefaultConstructorMarker) null);
    }

    /**
     * Mask 65534 is 65535 with its lowest bit cleared, keeping campaignText and defaulting the
     * other fifteen.
     */
    public PersistedLiveStreaming(String campaignText) {
        this(campaignText, 0, (String) null, (String) null, 0, (String) null, 0L, (String) null, 0, 0,
                (String) null, (String) null, (String) null, 0L, (String) null, 0, 65534, (DefaultConstructorMarker) null);
    }

    /**
     * Mask 65532 clears the two lowest bits, so campaignText and commentCount are kept; each
     * longer constructor below clears one more bit, down to 32768, which keeps all but
     * concurrentViewer.
     */
    public PersistedLiveStreaming(String campaignText, int commentCount) {
        this(campaignText, commentCount, (String) null, (String) null, 0, (String) null, 0L, (String) null, 0, 0,
                (String) null, (String) null, (String) null, 0L, (String) null, 0, 65532, (DefaultConstructorMarker) null);
    }

    public PersistedLiveStreaming(String campaignText, int commentCount, String cover) {
        this(campaignText, commentCount, cover, (String) null, 0, (String) null, 0L, (String) null, 0, 0,
                (String) null, (String) null, (String) null, 0L, (String) null, 0, 65528, (DefaultConstructorMarker) null);
    }

    public PersistedLiveStreaming(String campaignText, int commentCount, String cover, String description) {
        this(campaignText, commentCount, cover, description, 0, (String) null, 0L, (String) null, 0, 0,
                (String) null, (String) null, (String) null, 0L, (String) null, 0, 65520, (DefaultConstructorMarker) null);
    }

    public PersistedLiveStreaming(String campaignText, int commentCount, String cover, String description,
                                  int dislike) {
        this(campaignText, commentCount, cover, description, dislike, (String) null, 0L, (String) null, 0, 0,
                (String) null, (String) null, (String) null, 0L, (String) null, 0, 65504, (DefaultConstructorMarker) null);
    }

    public PersistedLiveStreaming(String campaignText, int commentCount, String cover, String description,
                                  int dislike, String endTime) {
        this(campaignText, commentCount, cover, description, dislike, endTime, 0L, (String) null, 0, 0,
                (String) null, (String) null, (String) null, 0L, (String) null, 0, 65472, (DefaultConstructorMarker) null);
    }

    /**
     * Mask 65408 keeps the first seven arguments, so id is taken as given while image onward still
     * default to "" or -1.
     */
    public PersistedLiveStreaming(String campaignText, int commentCount, String cover, String description,
                                  int dislike, String endTime, long id) {
        this(campaignText, commentCount, cover, description, dislike, endTime, id, (String) null, 0, 0,
                (String) null, (String) null, (String) null, 0L, (String) null, 0, 65408, (DefaultConstructorMarker) null);
    }

    public PersistedLiveStreaming(String campaignText, int commentCount, String cover, String description,
                                  int dislike, String endTime, long id, String image) {
        this(campaignText, commentCount, cover, description, dislike, endTime, id, image, 0, 0,
                (String) null, (String) null, (String) null, 0L, (String) null, 0, 65280, (DefaultConstructorMarker) null);
    }

    public PersistedLiveStreaming(String campaignText, int commentCount, String cover, String description,
                                  int dislike, String endTime, long id, String image, int like) {
        this(campaignText, commentCount, cover, description, dislike, endTime, id, image, like, 0,
                (String) null, (String) null, (String) null, 0L, (String) null, 0, 65024, (DefaultConstructorMarker) null);
    }

    public PersistedLiveStreaming(String campaignText, int commentCount, String cover, String description,
                                  int dislike, String endTime, long id, String image, int like, int position) {
        this(campaignText, commentCount, cover, description, dislike, endTime, id, image, like, position,
                (String) null, (String) null, (String) null, 0L, (String) null, 0, 64512, (DefaultConstructorMarker) null);
    }

    public PersistedLiveStreaming(String campaignText, int commentCount, String cover, String description,
                                  int dislike, String endTime, long id, String image, int like, int position,
                                  String startTime) {
        this(campaignText, commentCount, cover, description, dislike, endTime, id, image, like, position,
                startTime, (String) null, (String) null, 0L, (String) null, 0, 63488, (DefaultConstructorMarker) null);
    }

    public PersistedLiveStreaming(String campaignText, int commentCount, String cover, String description,
                                  int dislike, String endTime, long id, String image, int like, int position,
                                  String startTime, String streamType) {
        this(campaignText, commentCount, cover, description, dislike, endTime, id, image, like, position,
                startTime, streamType, (String) null, 0L, (String) null, 0, 61440, (DefaultConstructorMarker) null);
    }

    public PersistedLiveStreaming(String campaignText, int commentCount, String cover, String description,
                                  int dislike, String endTime, long id, String image, int like, int position,
                                  String startTime, String streamType, String streamUrl) {
        this(campaignText, commentCount, cover, description, dislike, endTime, id, image, like, position,
                startTime, streamType, streamUrl, 0L, (String) null, 0, 57344, (DefaultConstructorMarker) null);
    }

    public PersistedLiveStreaming(String campaignText, int commentCount, String cover, String description,
                                  int dislike, String endTime, long id, String image, int like, int position,
                                  String startTime, String streamType, String streamUrl, long streamer) {
        this(campaignText, commentCount, cover, description, dislike, endTime, id, image, like, position,
                startTime, streamType, streamUrl, streamer, (String) null, 0, 49152, (DefaultConstructorMarker) null);
    }

    public PersistedLiveStreaming(String campaignText, int commentCount, String cover, String description,
                                  int dislike, String endTime, long id, String image, int like, int position,
                                  String startTime, String streamType, String streamUrl, long streamer,
                                  String title) {
        // Mask 32768 leaves concurrentViewer at 0, the one numeric default that is not -1.
        this(campaignText, commentCount, cover, description, dislike, endTime, id, image, like, position,
                startTime, streamType, streamUrl, streamer, title, 0, 32768, (DefaultConstructorMarker) null);
    }

    /**
     * Accessors required by PersistedLiveStreamingModel, reading the same fields as the getters
     * above.
     */
    @Override
    public String campaignText() {
        return this.campaignText;
    }

    @Override
    public int commentCount() {
        return this.commentCount;
    }

    /**
     * The interface name differs from the field: this returns concurrentViewer.
     */
    @Override
    public int concurrent_user() {
        return this.concurrentViewer;
    }

    @Override
    public String cover() {
        return this.cover;
    }

    @Override
    public String description() {
        return this.description;
    }

    @Override
    public int dislike() {
        return this.dislike;
    }

    @Override
    public String endTime() {
        return this.endTime;
    }

    @Override
    public long id() {
        return this.id;
    }

    @Override
    public String image() {
        return this.image;
    }

    @Override
    public int like() {
        return this.like;
    }

    @Override
    public int position() {
        return this.position;
    }

    @Override
    public String startTime() {
        return this.startTime;
    }

    @Override
    public String streamType() {
        return this.streamType;
    }

    @Override
    public String streamUrl() {
        return this.streamUrl;
    }

    /**
     * Returns the streamer field under the interface's streamer_id name.
     */
    @Override
    public long streamer_id() {
        return this.streamer;
    }

    @Override
    public String title() {
        return this.title;
    }

    /**
     * Setters for campaignText, description and the numeric fields take any value, including null
     * for those two strings.
     */
    public final void setCampaignText(String campaignText) {
        this.campaignText = campaignText;
    }

    /**
     * No range check: counts may be negative, and -1 is what the defaults use.
     */
    public final void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public final void setConcurrentViewer(int concurrentViewer) {
        this.concurrentViewer = concurrentViewer;
    }

    public final void setCover(String cover) {
        // Throws on null, keeping the constructor's non-null rule for cover; the other checked
        // setters below do the same for their fields.
        Intrinsics.checkParameterIsNotNull(cover, "<set-?>");
        this.cover = cover;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setDislike(int dislike) {
        this.dislike = dislike;
    }


    public final void setEndTime(String endTime) {
        Intrinsics.checkParameterIsNotNull(endTime, "<set-?>");
        this.endTime = endTime;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setImage(String image) {
        Intrinsics.checkParameterIsNotNull(image, "<set-?>");
        this.image = image;
    }

    public final void setLike(int like) {
        this.like = like;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setStartTime(String startTime) {
        Intrinsics.checkParameterIsNotNull(startTime, "<set-?>");
        this.startTime = startTime;
    }

    public final void setStreamType(String streamType) {
        Intrinsics.checkParameterIsNotNull(streamType, "<set-?>");
        this.streamType = streamType;
    }

    public final void setStreamUrl(String streamUrl) {
        Intrinsics.checkParameterIsNotNull(streamUrl, "<set-?>");
        this.streamUrl = streamUrl;
    }

    /**
     * Accepts any long; the defaults use -1L.
     */
    public final void setStreamer(long streamer) {
        this.streamer = streamer;
    }

    /**
     * Like the other checked strings, title may be set to "" but not null.
     */
    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "<set-?>");
        this.title = title;
    }

    /**
     * Static holder for the shared FACTORY and MAPPER; its single instance is the Companion field
     * created at class load.
     */
    public static final class Companion {
        private Companion() {}

        /**
         * Used with a null marker by the static Companion field, since the no-argument constructor
         * is private.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the same Factory instance on every call, built once in the static block.
         */
        public final Factory<PersistedLiveStreaming> getFACTORY() {
            return PersistedLiveStreaming.FACTORY;
        }

        /**
         * Returns the single Mapper the static block bound to FACTORY.
         */
        public final Mapper<PersistedLiveStreaming> getMAPPER() {
            return PersistedLiveStreaming.MAPPER;
        }
    }
}
