/*
 * Describes rows of the SECTION_VIDEO table and builds the read queries that join those rows to
 * SECTION, VIDEO and user. Each row places a video at a position inside a section, and the section
 * is identified by a category id and a section position. A caller builds a Factory around a
 * Creator, asks it for a SqlDelightStatement and runs it, then turns each cursor row into an
 * object with the matching mapper. Each mapper reads columns by index in the select order of its
 * query. The Factory methods write their numeric arguments into the SQL text and pass no bind
 * arguments, while the string constants near the end hold the same queries with ? placeholders.
 * Marshal works in the other direction, gathering row values into ContentValues keyed by the
 * column-name constants.
 */
package com.pribetix.android.persistence.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Implementations expose the four stored columns through the abstract accessors at the end of this
 * interface, and the Marshal copy constructor reads them through those accessors.
 */
public interface SectionVideoModel {
  /**
   * Builds a row object from the four columns in table order; Mapper calls it once for each cursor
   * row.
   */
  public interface Creator<T extends SectionVideoModel> {
    T create(int sectionCategoryId, int sectionCategoryPosition, int position, long videoId);
  }

  /**
   * Expects a cursor whose first four columns are sectionCategoryId, sectionCategoryPosition,
   * position and videoId, in the order of CREATE_TABLE; a query that selects other columns or
   * orders them differently hands the creator mismatched values.
   */
  public static final class Mapper<T extends SectionVideoModel> implements RowMapper<T> {
    private final Factory<T> sectionVideoModelFactory;

    public Mapper(Factory<T> sectionVideoModelFactory) {
      this.sectionVideoModelFactory = sectionVideoModelFactory;
    }

    /**
     * Reads by index, not by column name, so only the order of the selected columns matters here.
     */
    @Override public final T map(Cursor cursor) {
      return sectionVideoModelFactory.creator.create(
        cursor.getInt(0),
        cursor.getInt(1),
        cursor.getInt(2),
        cursor.getLong(3)
      );
    }
  }

  /**
   * Keeps the creator used by Mapper and produces statements and mappers; no method stores
   * per-query state, so one Factory can serve any number of queries.
   */
  public static final class Factory<T extends SectionVideoModel> {
    public final Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    /**
     * Returns a Marshal whose ContentValues start empty and are filled through its setters.
     */
    @Deprecated public final Marshal marshal() {
      return new Marshal(null);
    }

    /**
     * Starts a Marshal already holding all four columns of copy; passing null gives the same empty
     * result as marshal().
     */
    @Deprecated public final Marshal marshal(SectionVideoModel copy) {
      return new Marshal(copy);
    }

    /**
     * Lists every video of one category once, together with its section and its uploader. The
     * inner select groups the SECTION_VIDEO rows by videoId, and because min() is the only
     * aggregate, SQLite takes the bare position column from the row holding the lowest
     * sectionCategoryPosition. For example, a video stored at section 2 position 5 and also at
     * section 4 position 1 yields one row with section 2 and position 5. That row is then joined
     * to its SECTION by category and position, then to VIDEO and user, so a video with no matching
     * section, video or user row is dropped.
     */
    public final SqlDelightStatement SectionVideoData(int sectionCategoryId) {
      // Stays empty because the argument is written into the SQL text, so the statement carries no
      // bind values; the same holds for the other statement builders below.
      List<String> args = new ArrayList<>();

      // Ordering by column numbers 4 then 2 sorts by sectionPosition first and then by position
      // inside each section; the table set names every table the query reads.
      return new SqlDelightStatement("select  v.id as id,\n"
          + "                   sv.position as position,\n"
          + "                   s.name as sectionName,\n"
          + "                   s.position as sectionPosition,\n"
          + "                   v.title as title,\n"
          + "                   v.image as previewImage,\n"
          + "                   v.duration as duration,\n"
          + "                   v.viewCount as totalPlays,\n"
          + "                   u.id as userId,\n"
          + "                   u.username as userName,\n"
          + "                   u.avatar as avatar,\n"
          + "                   u.isVerified as verified,\n"
          + "                   v.publishedAt as publishedAt,\n"
          + "                   s.uuid as sectionUUID\n"
          + "                  from (select sectionCategoryId as sectionCategoryId,  min(sectionCategoryPosition) as sectionCategoryPosition, position as position, videoId\n"
          + "                  from SECTION_VIDEO sv\n"
          + "                  where sectionCategoryId = " + sectionCategoryId + "\n"
          + "                  group by videoId) sv\n"
          + "                  join SECTION s on (s.category_id = sectionCategoryId and s.position = sectionCategoryPosition)\n"
          + "                  join VIDEO v on (sv.videoId = v.id )\n"
          + "                  join user u on (v.user_id = u.id)\n"
          + "                  order by 4 asc, 2 asc", args.toArray(new String[args.size()]), Collections.unmodifiableSet(new LinkedHashSet<String>(Arrays.asList("SECTION_VIDEO", "SECTION", "VIDEO", "user"))));

    }

    /**
     * Pages through the videos of section position 1 in one category, ordered by their stored
     * position. There is no grouping here, so a video stored twice in that section appears twice.
     * In SQLite, limit -1 means no row limit, so only the offset trims the result: offset 20
     * returns the 21st row onward, and an offset past the end returns no rows.
     */
    public final SqlDelightStatement NewestVideoAfter(int sectionCategoryId, long offset) {
      List<String> args = new ArrayList<>();

      return new SqlDelightStatement("select\n"
              + " v.id as id,\n"
              + " sv.position as position,\n"
              + " s.name as sectionName,\n"
              + " s.position as sectionPosition,\n"
              + " v.title as title,\n"
              + " v.image as previewImage,\n"
              + " v.duration as duration,\n"
              + " v.viewCount as totalPlays,\n"
              + " u.id as userId,\n"
              + " u.username as userName,\n"
              + " u.avatar as avatar,\n"
              + " u.isVerified as verified,\n"
              + " v.publishedAt as publishedAt,\n"
              + " s.uuid as sectionUUID\n"
              + "from SECTION s, SECTION_VIDEO sv, VIDEO v, user u\n"
              + "where\n"
              + "  s.category_id = sv.sectionCategoryId and\n"
              + "  s.position = sv.sectionCategoryPosition and\n"
              + "  sv.videoId = v.id and\n"
              + "  v.user_id = u.id and\n"
              + "  s.position = 1 and\n"
              + "  s.category_id = "+ sectionCategoryId +"\n"
              + "order by 2 asc\n"
              + "limit -1 offset " + offset, args.toArray(new String[args.size()]), Collections.unmodifiableSet(new LinkedHashSet<String>(Arrays.asList("SECTION", "SECTION_VIDEO", "VIDEO", "user"))));

    }
    /**
     * Counts the SECTION_VIDEO rows in section position 1 of the category without joining SECTION,
     * VIDEO or user. Since videoId is NOT NULL in CREATE_TABLE, every matching row is counted. The
     * single long result is read by newestVideoCountMapper.
     */
    public final SqlDelightStatement NewestVideoCount(int sectionCategoryId) {
      List<String> args = new ArrayList<>();

      return new SqlDelightStatement("select count(videoId) from SECTION_VIDEO s\n"
              + "where\n"
              + "  s.sectionCategoryId = " + sectionCategoryId + " and\n"
              + "  s.sectionCategoryPosition = 1" , args.toArray(new String[args.size()]), Collections.singleton("SECTION_VIDEO"));

    }

    /**
     * Uses the same grouping and joins as SectionVideoData and then keeps only the section whose
     * position equals sectionPosition. The filter runs after grouping. A video that also sits in a
     * section with a lower position is therefore reported under that lower section and left out
     * here.
     */
    public final SqlDelightStatement PartialVideoData(int categoryId, int sectionPosition ){
        List<String> args = new ArrayList<>();
        return new SqlDelightStatement("select  v.id as id,\n"
                + "                   sv.position as position,\n"
                + "                   s.name as sectionName,\n"
                + "                   s.position as sectionPosition,\n"
                + "                   v.title as title,\n"
                + "                   v.image as previewImage,\n"
                + "                   v.duration as duration,\n"
                + "                   v.viewCount as totalPlays,\n"
                + "                   u.id as userId,\n"
                + "                   u.username as userName,\n"
                + "                   u.avatar as avatar,\n"
                + "                   u.isVerified as verified,\n"
                + "                   v.publishedAt as publishedAt,\n"
                + "                   s.uuid as sectionUUID\n"
                + "                  from (select sectionCategoryId as sectionCategoryId,  min(sectionCategoryPosition) as sectionCategoryPosition, position as position, videoId\n"
                + "                  from SECTION_VIDEO sv\n"
                + "                  where sectionCategoryId = "+categoryId+"\n"
                + "                  group by videoId) sv\n"
                + "                  join SECTION s on (s.category_id = sectionCategoryId and s.position = sectionCategoryPosition)\n"
                + "                  join VIDEO v on (sv.videoId = v.id )\n"
                + "                  join user u on (v.user_id = u.id)\n"
                + "                  where s.position = "+ sectionPosition+"\n"
                + "                  order by 4 asc, 2 asc", args.toArray(new String[args.size()]), Collections.unmodifiableSet(new LinkedHashSet<String>(Arrays.asList("SECTION_VIDEO", "SECTION", "VIDEO", "user"))));
    }

    /**
     * Works like PartialVideoData but keeps every section at or after sectionPosition: with 3,
     * rows from sections 3, 4 and later come back, sorted by section and then by position. A value
     * at or below the lowest section position returns the same rows as SectionVideoData.
     */
    public final SqlDelightStatement PopularCategoriesHomeVideoData(int categoryId,int sectionPosition ){
        List<String> args = new ArrayList<>();
        return new SqlDelightStatement("select  v.id as id,\n"
                + "                   sv.position as position,\n"
                + "                   s.name as sectionName,\n"
                + "                   s.position as sectionPosition,\n"
                + "                   v.title as title,\n"
                + "                   v.image as previewImage,\n"
                + "                   v.duration as duration,\n"
                + "                   v.viewCount as totalPlays,\n"
                + "                   u.id as userId,\n"
                + "                   u.username as userName,\n"
                + "                   u.avatar as avatar,\n"
                + "                   u.isVerified as verified,\n"
                + "                   v.publishedAt as publishedAt,\n"
                + "                   s.uuid as sectionUUID\n"
                + "                  from (select sectionCategoryId as sectionCategoryId,  min(sectionCategoryPosition) as sectionCategoryPosition, position as position, videoId\n"
                + "                  from SECTION_VIDEO sv\n"
                + "                  where sectionCategoryId = "+categoryId+"\n"
                + "                  group by videoId) sv\n"
                + "                  join SECTION s on (s.category_id = sectionCategoryId and s.position = sectionCategoryPosition)\n"
                + "                  join VIDEO v on (sv.videoId = v.id )\n"
                + "                  join user u on (v.user_id = u.id)\n"
                + "                  where s.position >= "+ sectionPosition+"\n"
                + "                  order by 4 asc, 2 asc", args.toArray(new String[args.size()]), Collections.unmodifiableSet(new LinkedHashSet<String>(Arrays.asList("SECTION_VIDEO", "SECTION", "VIDEO", "user"))));
    }

    /**
     * Returns publishedAt of the joined row with the highest stored position across all sections
     * of the category, read as text by lastNewestDateMapper. When several rows share that
     * position, SQLite picks among them. A category with no joined rows yields no row at all
     * rather than a null value.
     */
    public final SqlDelightStatement LastNewestDate(int sectionCategoryId) {
      List<String> args = new ArrayList<>();

      return new SqlDelightStatement("select\n"
              + " v.publishedAt as publishedAt\n"
              + "from SECTION s, SECTION_VIDEO sv, VIDEO v, user u\n"
              + "where\n"
              + "  s.category_id = sv.sectionCategoryId and\n"
              + "  s.position = sv.sectionCategoryPosition and\n"
              + "  sv.videoId = v.id and\n"
              + "  v.user_id = u.id and\n"
              + "  s.category_id = "+ sectionCategoryId +"\n"
              + "order by sv.position desc\n"
              + "limit 1", args.toArray(new String[args.size()]), Collections.unmodifiableSet(new LinkedHashSet<String>(Arrays.asList("SECTION", "SECTION_VIDEO", "VIDEO", "user"))));

    }

    /**
     * Lists the video ids of one section with their stored position plus one, so a video stored at
     * position 0 comes back as 1. Ordering by column 2 sorts on that shifted value, which keeps
     * the same order as the stored positions.
     */
    public final SqlDelightStatement TrackedItem(int sectionCategoryId,int position) {
      List<String> args = new ArrayList<>();

      return new SqlDelightStatement("select\n"
              + " v.id as id,\n"
              + " sv.position + 1 as position\n"
              + "from SECTION s, SECTION_VIDEO sv, VIDEO v, user u\n"
              + "where\n"
              + "  s.category_id = sv.sectionCategoryId and\n"
              + "  s.position = sv.sectionCategoryPosition and\n"
              + "  sv.videoId = v.id and\n"
              + "  v.user_id = u.id and\n"
              + "  s.category_id = "+ sectionCategoryId +" and\n"
              + "  s.position = "+ position+"\n"
              + "order by 2 asc", args.toArray(new String[args.size()]), Collections.unmodifiableSet(new LinkedHashSet<String>(Arrays.asList("SECTION", "SECTION_VIDEO", "VIDEO", "user"))));

    }

    /**
     * Returns the mapper for rows of SectionVideoData or of the SECTIONVIDEODATA text.
     */
    public final <R extends SectionVideoDataModel> SectionVideoDataMapper<R> sectionVideoDataMapper(SectionVideoDataCreator<R> creator) {
      return new SectionVideoDataMapper<>(creator);
    }

    /**
     * Pairs with NewestVideoAfter; the creator is called once for each returned row.
     */
    public final <R extends NewestVideoAfterModel> NewestVideoAfterMapper<R> newestVideoAfterMapper(NewestVideoAfterCreator<R> creator){
      return new NewestVideoAfterMapper<>(creator);
    }

    /**
     * Reads the single publishedAt column produced by LastNewestDate as a string.
     */
    public final RowMapper<String> lastNewestDateMapper() {
      return new RowMapper<String>() {
        @Override
        public String map(Cursor cursor) {
          return cursor.getString(0);
        }
      };
    }

    /**
     * Reads column 0 of NewestVideoCount; a count query always returns one row, holding zero when
     * nothing matches.
     */
    public final RowMapper<Long> newestVideoCountMapper() {
      return new RowMapper<Long>() {
        @Override
        public Long map(Cursor cursor) {
          return cursor.getLong(0);
        }
      };
    }

    /**
     * Pairs with PartialVideoData and the PARTIALVIDEODATA text.
     */
    public final <R extends PartialVideoDataModel> PartialVideoDataMapper<R> partialVideoDataMapper(PartialVideoDataCreator<R> creator){return new PartialVideoDataMapper<>(creator);}

    /**
     * Pairs with PopularCategoriesHomeVideoData and the POPULARCATEGORIESHOMEVIDEODATA text.
     */
    public final <R extends PopularCategoriesHomeVideoDataModel> PopularCategoriesHomeVideoDataMapper<R> popularCategoriesHomeVideoDataMapper(PopularCategoriesHomeVideoDataCreator<R> creator){return  new PopularCategoriesHomeVideoDataMapper<>(creator);}

    /**
     * Pairs with TrackedItem, whose second column is the position already shifted by one.
     */
    public final <R extends TrackedItemModel> TrackedItemMapper<R> trackedItemMapper(TrackedItemCreator<R> creator) {
      return new TrackedItemMapper<>(creator);
    }
  }

  /**
   * Collects SECTION_VIDEO column values into one ContentValues through chained setters. As a
   * member of an interface it is implicitly static. Its package-private constructor leaves the
   * Factory marshal methods as the way code outside the package obtains one.
   */
  public final class Marshal {
    /**
     * Only the setters write here, so a column that was never set is simply absent from the
     * values.
     */
    protected final ContentValues contentValues = new ContentValues();

    Marshal(SectionVideoModel copy) {
      if (copy != null) {
        this.sectionCategoryId(copy.sectionCategoryId());
        this.sectionCategoryPosition(copy.sectionCategoryPosition());
        this.position(copy.position());
        this.videoId(copy.videoId());
      }
    }

    /**
     * Returns the held instance itself, not a copy, so setters called afterwards also change what
     * the caller already holds.
     */
    public final ContentValues asContentValues() {
      return contentValues;
    }

    /**
     * Each setter stores under a column-name constant, overwrites any earlier value for that key
     * and returns this so calls can be chained.
     */
    public final Marshal sectionCategoryId(int sectionCategoryId) {
      contentValues.put(SECTIONCATEGORYID, sectionCategoryId);
      return this;
    }

    public final Marshal sectionCategoryPosition(int sectionCategoryPosition) {
      contentValues.put(SECTIONCATEGORYPOSITION, sectionCategoryPosition);
      return this;
    }

    public final Marshal position(int position) {
      contentValues.put(POSITION, position);
      return this;
    }

    public final Marshal videoId(long videoId) {
      contentValues.put(VIDEOID, videoId);
      return this;
    }
  }

  /**
   * SectionVideoData
   */
  public interface SectionVideoDataModel {
    /**
     * The fourteen accessors follow the select columns of SectionVideoData in order, with verified
     * already turned into a boolean.
     */
    long id();

    int position();

    String sectionName();

    int sectionPosition();

    String title();

    String previewImage();

    long duration();

    int totalPlays();

    long userId();

    String userName();

    String avatar();

    boolean verified();

    String publishedAt();

    String sectionUUID();
  }

  /**
   * Parameters follow columns 0 to 13 of the query; swapping two parameters of the same type would
   * still compile but mix up the values.
   */
  public interface SectionVideoDataCreator<T extends SectionVideoDataModel> {
    T create(long id, int position, String sectionName, int sectionPosition, String title, String previewImage, long duration, int totalPlays, long userId, String userName, String avatar, boolean verified, String publishedAt, String sectionUUID);
  }

  /**
   * Turns one row of SectionVideoData into an object through the supplied creator.
   */
  public final class SectionVideoDataMapper<T extends SectionVideoDataModel> implements RowMapper<T> {
    private final SectionVideoDataCreator<T> creator;

    public SectionVideoDataMapper(SectionVideoDataCreator<T> creator) {
      this.creator = creator;
    }

    /**
     * Column 11 is compared with 1, so only a stored 1 gives true, and 0 or any other number gives
     * false.
     */
    @Override public final T map(Cursor cursor) {
      return creator.create(
        cursor.getLong(0) ,
        cursor.getInt(1) ,
        cursor.getString(2) ,
        cursor.getInt(3) ,
        cursor.getString(4) ,
        cursor.getString(5) ,
        cursor.getLong(6) ,
        cursor.getInt(7) ,
        cursor.getLong(8) ,
        cursor.getString(9) ,
        cursor.getString(10) ,
        cursor.getInt(11) == 1,
        cursor.getString(12) ,
        cursor.getString(13)
      );
    }
  }

  /**
   * PartialVideoData
   */
  public interface PartialVideoDataModel {
    /**
     * Same fourteen accessors in the same order as SectionVideoDataModel, fed from
     * PartialVideoData rows.
     */
    long id();

    int position();

    String sectionName();

    int sectionPosition();

    String title();

    String previewImage();

    long duration();

    int totalPlays();

    long userId();

    String userName();

    String avatar();

    boolean verified();

    String publishedAt();

    String sectionUUID();
  }

  /**
   * Takes the columns of PartialVideoData in select order.
   */
  public interface PartialVideoDataCreator<T extends PartialVideoDataModel> {
    T create(long id, int position, String sectionName, int sectionPosition, String title, String previewImage, long duration, int totalPlays, long userId, String userName, String avatar, boolean verified, String publishedAt, String sectionUUID);
  }

  /**
   * Turns one row of PartialVideoData into an object through the supplied creator.
   */
  public final class PartialVideoDataMapper<T extends PartialVideoDataModel> implements RowMapper<T> {
    private final PartialVideoDataCreator<T> creator;

    public PartialVideoDataMapper(PartialVideoDataCreator<T> creator) {
      this.creator = creator;
    }

    /**
     * Same index layout and verified test as SectionVideoDataMapper, since the two queries select
     * identical columns.
     */
    @Override public final T map(Cursor cursor) {
      return creator.create(
        cursor.getLong(0) ,
        cursor.getInt(1) ,
        cursor.getString(2) ,
        cursor.getInt(3) ,
        cursor.getString(4) ,
        cursor.getString(5) ,
        cursor.getLong(6) ,
        cursor.getInt(7) ,
        cursor.getLong(8) ,
        cursor.getString(9) ,
        cursor.getString(10) ,
        cursor.getInt(11) == 1,
        cursor.getString(12) ,
        cursor.getString(13)
      );
    }
  }

  /**
   * Row shape for PopularCategoriesHomeVideoData, whose columns match SectionVideoData one for
   * one.
   */
  public interface PopularCategoriesHomeVideoDataModel {
    long id();

    int position();

    String sectionName();

    int sectionPosition();

    String title();

    String previewImage();

    long duration();

    int totalPlays();

    long userId();

    String userName();

    String avatar();

    boolean verified();

    String publishedAt();

    String sectionUUID();
  }

  /**
   * Takes the columns of PopularCategoriesHomeVideoData in select order.
   */
  public interface PopularCategoriesHomeVideoDataCreator<T extends PopularCategoriesHomeVideoDataModel> {
    T create(long id, int position, String sectionName, int sectionPosition, String title, String previewImage, long duration, int totalPlays, long userId, String userName, String avatar, boolean verified, String publishedAt, String sectionUUID);
  }

  /**
   * Turns one row of PopularCategoriesHomeVideoData into an object through the supplied creator.
   */
  public final class PopularCategoriesHomeVideoDataMapper<T extends PopularCategoriesHomeVideoDataModel> implements RowMapper<T> {
    private final PopularCategoriesHomeVideoDataCreator<T> creator;

    public PopularCategoriesHomeVideoDataMapper(PopularCategoriesHomeVideoDataCreator<T> creator) {
      this.creator = creator;
    }

    /**
     * Reads the same fourteen indexes as the other video mappers, with column 11 true only when it
     * equals 1.
     */
    @Override public final T map(Cursor cursor) {
      return creator.create(
              cursor.getLong(0) ,
              cursor.getInt(1) ,
              cursor.getString(2) ,
              cursor.getInt(3) ,
              cursor.getString(4) ,
              cursor.getString(5) ,
              cursor.getLong(6) ,
              cursor.getInt(7) ,
              cursor.getLong(8) ,
              cursor.getString(9) ,
              cursor.getString(10) ,
              cursor.getInt(11) == 1,
              cursor.getString(12) ,
              cursor.getString(13)
      );
    }
  }

  /**
   * Row shape for NewestVideoAfter; although its from clause differs, the selected columns and
   * their order match the other video queries.
   */
  public interface NewestVideoAfterModel {
    long id();
    int position();
    String sectionName();
    int sectionPosition();
    String title();
    String previewImage();
    long duration();
    int totalPlays();
    long userId();
    String userName();
    String avatar();
    boolean verified();
    String publishedAt();
    String sectionUUID();
  }

  /**
   * Takes the columns of NewestVideoAfter in select order.
   */
  public interface NewestVideoAfterCreator<T extends NewestVideoAfterModel> {
    T create(long id, int position, String sectionName, int sectionPosition, String title, String previewImage, long duration, int totalPlays, long userId, String userName, String avatar, boolean verified, String publishedAt, String sectionUUID);
  }

  /**
   * Turns one row of NewestVideoAfter into an object through the supplied creator.
   */
  public final class NewestVideoAfterMapper<T extends NewestVideoAfterModel> implements RowMapper<T> {
    private final NewestVideoAfterCreator<T> creator;

    public NewestVideoAfterMapper(NewestVideoAfterCreator<T> creator) {
      this.creator = creator;
    }

    /**
     * Column order must stay in step with the NEWESTVIDEOAFTER text and NewestVideoAfter, both of
     * which select the same fourteen columns.
     */
    @Override public final T map(Cursor cursor) {
      return creator.create(
        cursor.getLong(0) ,
        cursor.getInt(1) ,
        cursor.getString(2) ,
        cursor.getInt(3) ,
        cursor.getString(4) ,
        cursor.getString(5) ,
        cursor.getLong(6) ,
        cursor.getInt(7) ,
        cursor.getLong(8) ,
        cursor.getString(9) ,
        cursor.getString(10) ,
        cursor.getInt(11) == 1,
        cursor.getString(12) ,
        cursor.getString(13)
      );
    }
  }

  /**
   * Holds the video id and the shifted position from TrackedItem; position is typed long here
   * although the table column is an INTEGER read elsewhere as int.
   */
  public interface TrackedItemModel {
    long id();
    long position();
  }

  /**
   * Receives the id and the already shifted position.
   */
  public interface TrackedItemCreator<T extends TrackedItemModel> {
    T create(long id, long position);
  }

  /**
   * Turns one row of TrackedItem into an object through the supplied creator.
   */
  public final class TrackedItemMapper<T extends TrackedItemModel> implements RowMapper<T> {
    private final TrackedItemCreator<T> creator;

    public TrackedItemMapper(TrackedItemCreator<T> creator) {
      this.creator = creator;
    }

    /**
     * Reads both columns as long, matching the creator signature.
     */
    @Override public final T map(Cursor cursor) {
      return creator.create(
        cursor.getLong(0),
        cursor.getLong(1)
      );
    }
  }

  /**
   * Names the table in CREATE_TABLE; the query texts spell SECTION_VIDEO out directly instead of
   * using this constant.
   */
  public static final String TABLE_NAME = "SECTION_VIDEO";

  /**
   * The column-name constants feed both the schema text and the Marshal keys, so renaming one
   * changes both at once.
   */
  public static final String SECTIONCATEGORYID = "sectionCategoryId";

  public static final String SECTIONCATEGORYPOSITION = "sectionCategoryPosition";

  public static final String POSITION = "position";

  public static final String VIDEOID = "videoId";

  /**
   * Creates four NOT NULL integer columns with no key or index, so duplicate rows are accepted;
   * the base Mapper relies on this column order.
   */
  public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME +" (\n"
      + "  "+SECTIONCATEGORYID+" INTEGER NOT NULL,\n"
      + "  "+SECTIONCATEGORYPOSITION+" INTEGER NOT NULL,\n"
      + "  "+POSITION+" INTEGER NOT NULL,\n"
      + "  "+VIDEOID+" INTEGER NOT NULL\n)"
      ;

  /**
   * Same SQL as SectionVideoData, with a single ? in place of the category id, which the caller
   * binds.
   */
  public static final String SECTIONVIDEODATA = "select  v.id as id,\n"
          + "                   sv.position as position,\n"
          + "                   s.name as sectionName,\n"
          + "                   s.position as sectionPosition,\n"
          + "                   v.title as title,\n"
          + "                   v.image as previewImage,\n"
          + "                   v.duration as duration,\n"
          + "                   v.viewCount as totalPlays,\n"
          + "                   u.id as userId,\n"
          + "                   u.username as userName,\n"
          + "                   u.avatar as avatar,\n"
          + "                   u.isVerified as verified,\n"
          + "                   v.publishedAt as publishedAt,\n"
          + "                   s.uuid as sectionUUID\n"
          + "                  from (select sectionCategoryId as sectionCategoryId,  min(sectionCategoryPosition) as sectionCategoryPosition, position as position, videoId\n"
          + "                  from SECTION_VIDEO sv\n"
          + "                  where sectionCategoryId = ?\n"
          + "                  group by videoId) sv\n"
          + "                  join SECTION s on (s.category_id = sectionCategoryId and s.position = sectionCategoryPosition)\n"
          + "                  join VIDEO v on (sv.videoId = v.id )\n"
          + "                  join user u on (v.user_id = u.id)\n"
          + "                  order by 4 asc, 2 asc" ;

  /**
   * Same SQL as NewestVideoAfter with two placeholders, bound in order: the category id first,
   * then the offset.
   */
  public static final String NEWESTVIDEOAFTER = "select\n"
          + " v.id as id,\n"
          + " sv.position as position,\n"
          + " s.name as sectionName,\n"
          + " s.position as sectionPosition,\n"
          + " v.title as title,\n"
          + " v.image as previewImage,\n"
          + " v.duration as duration,\n"
          + " v.viewCount as totalPlays,\n"
          + " u.id as userId,\n"
          + " u.username as userName,\n"
          + " u.avatar as avatar,\n"
          + " u.isVerified as verified,\n"
          + " v.publishedAt as publishedAt,\n"
          + " s.uuid as sectionUUID\n"
          + "from SECTION s, SECTION_VIDEO sv, VIDEO v, user u\n"
          + "where\n"
          + "  s.category_id = sv.sectionCategoryId and\n"
          + "  s.position = sv.sectionCategoryPosition and\n"
          + "  sv.videoId = v.id and\n"
          + "  v.user_id = u.id and\n"
          + "  s.position = 1 and\n"
          + "  s.category_id = ?\n"
          + "order by 2 asc\n"
          + "limit -1 offset ?";

  /**
   * Same count as NewestVideoCount, with the category id as its only placeholder.
   */
  public static final String NEWESTVIDEOCOUNT = "select count(videoId) from SECTION_VIDEO s\n"
          + "where\n"
          + "  s.sectionCategoryId = ? and\n"
          + "  s.sectionCategoryPosition = 1";

  /**
   * Same SQL as LastNewestDate, with the category id as its only placeholder.
   */
  public static final String LASTNEWESTDATE = "select\n"
          + " v.publishedAt as publishedAt\n"
          + "from SECTION s, SECTION_VIDEO sv, VIDEO v, user u\n"
          + "where\n"
          + "  s.category_id = sv.sectionCategoryId and\n"
          + "  s.position = sv.sectionCategoryPosition and\n"
          + "  sv.videoId = v.id and\n"
          + "  v.user_id = u.id and\n"
          + "  s.category_id = ?\n"
          + "order by sv.position desc\n"
          + "limit 1";

  /**
   * Same SQL as PartialVideoData with two placeholders: the category id inside the grouping
   * select, then the section position in the outer filter.
   */
  public static final String PARTIALVIDEODATA = "select  v.id as id,\n"
          + "                   sv.position as position,\n"
          + "                   s.name as sectionName,\n"
          + "                   s.position as sectionPosition,\n"
          + "                   v.title as title,\n"
          + "                   v.image as previewImage,\n"
          + "                   v.duration as duration,\n"
          + "                   v.viewCount as totalPlays,\n"
          + "                   u.id as userId,\n"
          + "                   u.username as userName,\n"
          + "                   u.avatar as avatar,\n"
          + "                   u.isVerified as verified,\n"
          + "                   v.publishedAt as publishedAt,\n"
          + "                   s.uuid as sectionUUID\n"
          + "                  from (select sectionCategoryId as sectionCategoryId,  min(sectionCategoryPosition) as sectionCategoryPosition, position as position, videoId\n"
          + "                  from SECTION_VIDEO sv\n"
          + "                  where sectionCategoryId = ?\n"
          + "                  group by videoId) sv\n"
          + "                  join SECTION s on (s.category_id = sectionCategoryId and s.position = sectionCategoryPosition)\n"
          + "                  join VIDEO v on (sv.videoId = v.id )\n"
          + "                  join user u on (v.user_id = u.id)\n"
          + "                  where s.position = ?\n"
          + "                  order by 4 asc, 2 asc";

  /**
   * Same SQL as PopularCategoriesHomeVideoData with two placeholders: the category id, then the
   * lowest section position to keep.
   */
  public static final String POPULARCATEGORIESHOMEVIDEODATA="select  v.id as id,\n"
          + "                   sv.position as position,\n"
          + "                   s.name as sectionName,\n"
          + "                   s.position as sectionPosition,\n"
          + "                   v.title as title,\n"
          + "                   v.image as previewImage,\n"
          + "                   v.duration as duration,\n"
          + "                   v.viewCount as totalPlays,\n"
          + "                   u.id as userId,\n"
          + "                   u.username as userName,\n"
          + "                   u.avatar as avatar,\n"
          + "                   u.isVerified as verified,\n"
          + "                   v.publishedAt as publishedAt,\n"
          + "                   s.uuid as sectionUUID\n"
          + "                  from (select sectionCategoryId as sectionCategoryId,  min(sectionCategoryPosition) as sectionCategoryPosition, position as position, videoId\n"
          + "                  from SECTION_VIDEO sv\n"
          + "                  where sectionCategoryId = ?\n"
          + "                  group by videoId) sv\n"
          + "                  join SECTION s on (s.category_id = sectionCategoryId and s.position = sectionCategoryPosition)\n"
          + "                  join VIDEO v on (sv.videoId = v.id )\n"
          + "                  join user u on (v.user_id = u.id)\n"
          + "                  where s.position >= ?\n"
          + "                  order by 4 asc, 2 asc";

  /**
   * Same SQL as TrackedItem with two placeholders: the category id, then the section position.
   */
  public static final String TRACKEDITEM = "select\n"
          + " v.id as id,\n"
          + " sv.position + 1 as position\n"
          + "from SECTION s, SECTION_VIDEO sv, VIDEO v, user u\n"
          + "where\n"
          + "  s.category_id = sv.sectionCategoryId and\n"
          + "  s.position = sv.sectionCategoryPosition and\n"
          + "  sv.videoId = v.id and\n"
          + "  v.user_id = u.id and\n"
          + "  s.category_id = ? and\n"
          + "  s.position = ?\n"
          + "order by 2 asc";

  /**
   * Stored columns of one row, read by the Marshal copy constructor; videoId is the only one held
   * as a long.
   */
  public abstract int sectionCategoryId();

  public abstract int sectionCategoryPosition();

  public abstract int position();

  public abstract long videoId();


}
