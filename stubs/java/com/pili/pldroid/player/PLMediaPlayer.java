/*
 * Stand-in for PLDroidPlayer's PLMediaPlayer (com.pili.pldroid.player), which no registry serves:
 * the error codes and listener types that PLVideoView reports with. No player is made here.
 */
package com.pili.pldroid.player;

public class PLMediaPlayer {

    public static final int MEDIA_ERROR_UNKNOWN = 1;
    public static final int ERROR_CODE_INVALID_URI = -2;
    public static final int ERROR_CODE_404_NOT_FOUND = -3;
    public static final int ERROR_CODE_CONNECTION_REFUSED = -4;
    public static final int ERROR_CODE_CONNECTION_TIMEOUT = -5;
    public static final int ERROR_CODE_EMPTY_PLAYLIST = -6;
    public static final int ERROR_CODE_STREAM_DISCONNECTED = -7;
    public static final int ERROR_CODE_IO_ERROR = -8;
    public static final int ERROR_CODE_UNAUTHORIZED = -9;
    public static final int ERROR_CODE_PREPARE_TIMEOUT = -10;
    public static final int ERROR_CODE_READ_FRAME_TIMEOUT = -11;

    public interface OnInfoListener {
        boolean onInfo(PLMediaPlayer mp, int what, int extra);
    }

    public interface OnErrorListener {
        boolean onError(PLMediaPlayer mp, int errorCode);
    }

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer mp);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(PLMediaPlayer mp, int percent);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(PLMediaPlayer mp);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(PLMediaPlayer mp, int width, int height);
    }
}
