/*
 * Holds the entities in the order added; build copies them, so later addEntity calls leave built
 * clusters unchanged.
 */
package com.google.android.engage.common.datamodel;

import com.google.android.engage.video.datamodel.MovieEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stands in for Play Engage's continue-watching cluster (not served): its entities in order. */
public final class ContinuationCluster {
    private final List<MovieEntity> entities;

    private ContinuationCluster(List<MovieEntity> entities) {
        this.entities = Collections.unmodifiableList(entities);
    }

    public List<MovieEntity> getEntities() {
        return entities;
    }

    public static final class Builder {
        private final List<MovieEntity> entities = new ArrayList<>();

        public Builder addEntity(MovieEntity entity) {
            entities.add(entity);
            return this;
        }

        public ContinuationCluster build() {
            return new ContinuationCluster(new ArrayList<>(entities));
        }
    }
}
