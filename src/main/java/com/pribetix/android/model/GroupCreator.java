/*
 * Single shared, stateless creator that builds a Group from an id and a name; Group's static
 * creator field uses INSTANCE.
 */
package com.pribetix.android.model;

import com.pribetix.android.persistence.model.GroupModel;

@SuppressWarnings("ALL")
final class GroupCreator<T extends GroupModel> implements GroupModel.Creator<Group> {
    public static final GroupCreator INSTANCE = new GroupCreator();

    @Override
    public final Group create(long id, String s) {
        return new Group(id, s);
    }
}
