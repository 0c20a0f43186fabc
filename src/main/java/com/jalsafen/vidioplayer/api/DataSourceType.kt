package com.jalsafen.vidioplayer.api

/**
 * Enum class representing the type of data source.
 */
public enum class DataSourceType {
    DEFAULT, PRELOAD
}
