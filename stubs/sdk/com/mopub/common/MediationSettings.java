package com.mopub.common;

/** Stand-in for MoPub's mediation settings type, which an adapter's settings implement. */
public interface MediationSettings {
}
