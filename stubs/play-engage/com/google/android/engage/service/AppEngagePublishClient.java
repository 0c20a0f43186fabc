package com.google.android.engage.service;

import android.content.Context;

import com.google.android.engage.common.datamodel.ContinuationCluster;

/**
 * Stands in for Google Play Engage's publish client (not served): nothing reaches Play; the last
 * continuation cluster published in this process is kept and can be read back.
 */
public class AppEngagePublishClient {
    private static volatile ContinuationCluster published;

    public AppEngagePublishClient(Context context) {
    }

    public void publishContinuationCluster(ContinuationCluster cluster) {
        published = cluster;
    }

    /** The last cluster published, or null. */
    public static ContinuationCluster getPublishedContinuationCluster() {
        return published;
    }
}
