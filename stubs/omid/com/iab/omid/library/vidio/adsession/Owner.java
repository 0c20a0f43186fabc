// Stand-in for the IAB Open Measurement SDK (OMID), which no registry serves: no measurement
// script runs; sessions and the events reported on them are only recorded, in memory.
package com.iab.omid.library.vidio.adsession;

public enum Owner { NATIVE, NONE }
