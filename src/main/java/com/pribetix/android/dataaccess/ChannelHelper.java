/*
 * Converts a collection-list response into stored users and channels and returns the mapped
 * channels. Every user in the response is written before any channel, because each channel looks
 * its owner up by id in the user table. Any failure inside the batch is logged and turned into an
 * empty list.
 */
package com.pribetix.android.dataaccess;

import com.pribetix.database.internal.DatabaseHelper;
import com.pribetix.android.api.model.CollectionListResponse;
import com.pribetix.android.api.model.CollectionResponse;
import com.pribetix.android.api.model.UserResponse;
import com.pribetix.android.logging.DebugLogger;
import com.pribetix.android.model.Channel;
import com.pribetix.android.model.User;
import com.pribetix.android.v2.mapper.ResponseMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ChannelHelper {

    DatabaseHelper databaseHelper;

    public ChannelHelper(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    public List<Channel> add(final CollectionListResponse response) {
        List<Channel> ret;

        try {
            // Both loops run inside one callable passed to the video DAO's callBatchTasks, so all
            // the user and channel writes go through a single batch call.
            ret = databaseHelper.getVideoDao().callBatchTasks(new Callable<List<Channel>>() {
                @Override
                public List<Channel> call() throws Exception {
                    List<Channel> ret = new ArrayList<Channel>();

                    // Users come first so that queryForId below finds owners that arrived in this
                    // same response.
                    for (UserResponse u : response.users) {
                        User user = ResponseMapper.toUser(u);
                        databaseHelper.getUserDao().createOrUpdate(user);
                    }

                    for (CollectionResponse c : response.collections) {
                        User user = databaseHelper.getUserDao().queryForId(c.userId);
                        Channel channel = ResponseMapper.toChannel(c, user);

                        ret.add(channel);
                        databaseHelper.getChannelDao().createOrUpdate(channel);
                    }
                    return ret;
                }
            });
        } catch (Exception e) {
            DebugLogger.error("Error", e);

            // Callers get an empty list instead of an exception, and the list gives no sign of
            // which rows, if any, were written before the failure.
            ret = new ArrayList<Channel>();
        }

        return ret;
    }

}
