/*
 * Immutable id-and-name value implementing GroupModel, with a static creator, factory and mapper
 * chain exposed through Companion. getId and id() return the same field, as do getName and name().
 */
package com.pribetix.android.model;

import com.pribetix.android.persistence.model.GroupModel;

public final class Group implements GroupModel {

    public static final Companion Companion = new Companion();

    /**
     * Static fields initialize top to bottom. Companion and creator exist before factory calls
     * getCreator(), and factory exists before mapper calls getFactory(). Moving any of these lines
     * above the ones they read would pass null to the constructor.
     */
    private static final GroupModel.Creator<Group> creator =
            (GroupModel.Creator) GroupCreator.INSTANCE;

    public static final GroupModel.Factory<Group> factory =
            new GroupModel.Factory(Group.Companion.getCreator());

    public static final GroupModel.Mapper<Group> mapper =
            new GroupModel.Mapper(Group.Companion.getFactory());

    private final long id;
    private final String name;

    public Group(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public final long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    @Override
    public final long id() {
        return id;
    }

    @Override
    public final String name() {
        return name;
    }

    public static final class Companion {
        private Companion() {
        }

        public GroupModel.Creator<Group> getCreator() {
            return Group.creator;
        }

        public GroupModel.Factory<Group> getFactory() {
            return Group.factory;
        }

        public GroupModel.Mapper<Group> getMapper() {
            return Group.mapper;
        }
    }
}
