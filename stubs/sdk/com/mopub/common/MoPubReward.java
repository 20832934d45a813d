package com.mopub.common;

/** Stand-in for MoPub's reward of a completed rewarded video; nothing reads it. */
public class MoPubReward {
}
