/*
 * Describes the TAGS table for SQLDelight and converts its rows both ways. Factory holds a
 * caller's Creator: allTags builds the per-category query, and allTagsMapper returns a Mapper that
 * rebuilds each cursor row as a T through that Creator. Marshal collects column values into
 * ContentValues for writes.
 */
package com.pribetix.android.persistence.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface TagModel {
  String TABLE_NAME = "TAGS";

  String ID = "id";

  String NAME = "name";

  String ID_CATEGORY = "id_category";

  /**
   * A tag id is unique only within its category, because the key is the pair (id, id_category), so
   * one id may repeat across categories.
   */
  String CREATE_TABLE = ""
      + "CREATE TABLE TAGS(\n"
      + "  id INTEGER NOT NULL,\n"
      + "  name TEXT NOT NULL,\n"
      + "  id_category INTEGER not NULL,\n"
      + "  PRIMARY KEY (id,id_category)\n"
      + ")";

  String ALLTAGS = "select * from TAGS WHERE id_category=?";

  long id();

  String name();

  int id_category();

  final class Mapper<T extends TagModel> implements RowMapper<T> {
    private final Factory<T> tagModelFactory;

    public Mapper(Factory<T> tagModelFactory) {
      this.tagModelFactory = tagModelFactory;
    }

    /**
     * Reads columns by position 0, 1, 2, which matches id, name, id_category only when the query
     * returns columns in table order, as select * does.
     */
    @Override public T map(Cursor cursor) {
      return tagModelFactory.creator.create(
          cursor.getLong(0),
          cursor.getString(1),
          cursor.getInt(2)
      );
    }
  }

  interface Creator<T extends TagModel> {
    T create(long id, String name, int id_category);
  }

  final class Factory<T extends TagModel> {
    public final Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    public final SqlDelightStatement allTags(int id_category) {
      List<Object> _args = new ArrayList<Object>();

      StringBuilder _sql = new StringBuilder();
      // The category is appended as literal digits rather than bound, so the args array below is
      // empty; for category 7 the SQL ends in id_category=7.
      _sql.append("select * from TAGS WHERE id_category=");
      _sql.append(id_category);

      return new SqlDelightStatement(
          _sql.toString(),
          _args.toArray(new String[_args.size()]),
          Collections.<String>singleton("TAGS")
      );
    }

    @Deprecated
    public final Marshal marshal() {
      return new Marshal(null);
    }

    @Deprecated
    public final Marshal marshal(TagModel copy) {
      return new Marshal(copy);
    }

    public final Mapper<T> allTagsMapper() {
      return new Mapper<T>(this);
    }
  }

  final class Marshal {
    protected final ContentValues contentValues = new ContentValues();

    Marshal(TagModel copy) {
      if (copy != null) {
        id(copy.id());
        name(copy.name());
        id_category(copy.id_category());
      }
    }

    public final Marshal id(long id) {
      contentValues.put("id", id);
      return this;
    }

    public final Marshal name(String name) {
      contentValues.put("name", name);
      return this;
    }

    public final Marshal id_category(int id_category) {
      contentValues.put("id_category", id_category);
      return this;
    }

    /**
     * Returns the live field rather than a copy, so later setter calls on this Marshal change
     * values already handed out.
     */
    public final ContentValues asContentValues() {
      return contentValues;
    }
  }
}
