/*
 * Lists the local audio files the media store reports and lets the user pick one to play through
 * MusicManager, the shared player. The same file list is handed to MusicManager, so when a track
 * ends the manager moves on through the files in the order shown. Every row is redrawn after each
 * tap, and the playing row is coloured pink by comparing its file with MusicManager's current one.
 */
package com.ixvera.linjiavoice.ui.live.music;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.ui.live.service.MusicManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's audio files; a tap plays one into the room, a tap on the playing one stops it.
 */
public class MusicSelActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_sel);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        List<File> files = new ArrayList<>();
        // Only the file path column is read, sorted by title, so both the list and the play order
        // follow track titles.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA}, null, null, MediaStore.Audio.Media.TITLE);
        // query may return null; the list then stays empty and the empty-list title is shown.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 0 is DATA, the only column requested.
                files.add(new File(cursor.getString(0)));
            }
            cursor.close();
        }
        ((TextView) findViewById(R.id.title)).setText(files.isEmpty() ? "没有找到本地音乐" : "本地音乐");
        MusicManager.getInstance().setList(files);
        RecyclerView list = findViewById(R.id.recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<File, BaseViewHolder> adapter = new BaseQuickAdapter<File, BaseViewHolder>(R.layout.item_music, files) {
            @Override
            protected void convert(BaseViewHolder helper, File item) {
                helper.setText(R.id.name, item.getName());
                // File.equals compares paths, so a row matches the playing file by its path.
                helper.setTextColor(R.id.name, item.equals(MusicManager.getInstance().getPlaying()) ? Color.parseColor("#FF69B4") : Color.WHITE);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            File file = files.get(position);
            // Tapping the playing file passes null, which only stops it; any other file stops the
            // current one and starts the tapped one.
            MusicManager.getInstance().setPlaying(file.equals(MusicManager.getInstance().getPlaying()) ? null : file);
            // Every row is redrawn because both the old and the new playing row change colour.
            a.notifyDataSetChanged();
        });
        list.setAdapter(adapter);
    }
}
