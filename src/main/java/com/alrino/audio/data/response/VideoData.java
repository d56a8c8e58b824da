package com.alrino.audio.data.response;

/**
 * One entry of a paged video list. Nothing in the app reads its fields, so it keeps none.
 */
public class VideoData {
}
