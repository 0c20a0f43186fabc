package com.pribetix.android.persistence.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;

/***
 * The item model of table SECTION.
*/
public interface SectionModel {
    public static final String TABLE_NAME = "SECTION";

    public static final String UUID = "uuid";
    public static final String CATEGORY_ID = "category_id";
    public static final String POSITION = "position";
    public static final String NAME = "name";

    /**
     * The key is the pair of category and position. Each category has at most one section per
     * position, and the same uuid may appear in several rows.
     */
    public static final String CREATE_TABLE = "CREATE TABLE "+TABLE_NAME+" (\n"
      +"  "+UUID+" TEXT NOT NULL,\n"
      +"  "+CATEGORY_ID+" INTEGER NOT NULL,\n"
      +"  "+POSITION+" INTEGER NOT NULL,\n"
      +"  "+NAME+" TEXT NOT NULL,\n"
      +"  PRIMARY KEY ("+CATEGORY_ID+", "+POSITION+")\n"
      +")";

    /**
     * The section uuid.
     *
     * @return The section uuid.
     */
    public abstract String uuid();

    /**
     * The section category id.
     *
     * @return The section category id
     */
    public abstract int category_id();

    /**
     * The section position.
     *
     * @return The section position.
     */
    public abstract int position();

    /**
     * The section name.
     *
     * @return The section name.
     */
    public abstract String name();

    /**
     * The factory for the model of SECTION.
     *
     * @param <T> The type of the model for the section.
     */
    public static final class Factory<T extends SectionModel>{
        public final SectionModel.Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        /**
         * Create a new {@code SECTION.Marshal} instance.
         */
        @Deprecated
        public final SectionModel.Marshal marshal(){
            return new Marshal(null);
        }

        /**
         * Create a new {@code SECTION.Marshal} instance filled from the given model.
         */
        @Deprecated
        public final SectionModel.Marshal marshal(SectionModel copy){
            return new Marshal(copy);
        }
    }

    /**
     * The mapper for section that created instance of section Model.
     *
     * @param <T> The type of the model for the section.
     */
    public static final class Mapper<T extends SectionModel>implements RowMapper<T> {

        private final SectionModel.Factory<T>sectionModelFactory;

        public Mapper(Factory<T> sectionModelFactory) {
            this.sectionModelFactory = sectionModelFactory;
        }

        @Override
        public final T map(Cursor cursor) {
            // Column indexes follow the CREATE_TABLE order: uuid at 0, category_id at 1, position
            // at 2 and name at 3. A cursor that projects other columns or another order maps the
            // wrong values.
            return sectionModelFactory.creator.create(
                cursor.getString(0),
                cursor.getInt(1),
                cursor.getInt(2),
                cursor.getString(3)
            );
        }
    }

    /**
     * Builds the content values of a section record.
     */
    public static final class Marshal{
        protected final ContentValues contentValues = new ContentValues();

        /**
         * With a null copy nothing is put, so the values hold only the columns set afterwards. All
         * four columns are NOT NULL, so an insert needs every setter called.
         */
        Marshal(SectionModel copy) {
            if (copy != null) {
                uuid(copy.uuid());
                category_id(copy.category_id());
                position(copy.position());
                name(copy.name());
            }
        }

        /**
         * Get the content values of the section record.
         *
         * @return The content values of the section record.
         */
        public final ContentValues asContentValues(){
            // Hands out the live instance, not a copy. Further setter calls change it.
            return contentValues;
        }

        public final Marshal uuid(String uuid){
            contentValues.put(UUID, uuid);
            return this;
        }

        public final Marshal category_id(int category_id){
            contentValues.put(CATEGORY_ID, category_id);
            return this;
        }

        public final Marshal position(int position){
            contentValues.put(POSITION, position);
            return this;
        }

        public final Marshal name(String name){
            contentValues.put(NAME, name);
            return this;
        }
    }

    /**
     * Creates a section model.
     *
     * @param <T> The type of the model for the section.
     */
    public interface Creator<T extends SectionModel>{
        /**
         * Arguments come in column order, matching how the Mapper reads the cursor.
         */
        T create(String uuid, int category_id, int position,
                 String name);
    }
}
