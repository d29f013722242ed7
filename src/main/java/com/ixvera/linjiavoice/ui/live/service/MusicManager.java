/*
 * Keeps one shared player state, the list of candidate files and the file now playing, and drives
 * RtcManager's audio mixing from it. setPlaying is the only path that starts or stops mixing;
 * closeMusic and next are built on it. next picks the file after the current one and wraps to the
 * first.
 */
package com.ixvera.linjiavoice.ui.live.service;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Background music of the room: local audio files mixed into the voice stream through RtcManager.
 * When a file ends, the next one in the list plays.
 */
public class MusicManager {
    private static MusicManager instance;
    /**
     * Replaced whole by setList; the caller's list object is kept, not copied.
     */
    private List<File> list = new ArrayList<>();
    private File playing;

    public static synchronized MusicManager getInstance() {
        if (instance == null) {
            instance = new MusicManager();
        }
        return instance;
    }

    public void setList(List<File> list) {
        this.list = list;
    }

    public File getPlaying() {
        return playing;
    }

    /**
     * Stops the current file, then plays the given one; null only stops. playing is cleared while
     * stopping, so a stop report from the engine does not start the next file.
     */
    public void setPlaying(File file) {
        File old = playing;
        playing = null;
        if (old != null) {
            RtcManager.stopAudioMixing();
        }
        playing = file;
        if (file != null) {
            RtcManager.startAudioMixing(file.getPath(), false, false, 1);
        }
    }

    public void closeMusic() {
        setPlaying(null);
    }

    public void next() {
        if (playing == null || list.isEmpty()) {
            return;
        }
        // Example: with three files and the second playing, index 1 + 1 = 2 picks the third; from
        // the third, 3 % 3 = 0 wraps to the first. A playing file that is not in the list gives
        // index -1, so the first file plays.
        setPlaying(list.get((list.indexOf(playing) + 1) % list.size()));
    }
}
