/*
 * Shows images in plain ImageViews, loaded with Glide from URL strings or from local files
 * depending on which constructor was used. Every method checks imgurls first and falls back to
 * imgfiles, so only the list given at construction is read.
 */
package com.elvanor.wyd.personalcourse.view.question.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HeadAdapter extends BaseAdapter {
    private List<String> imgurls;
    private final Context context;
    private List<File> imgfiles;

    public HeadAdapter(Context context, List<String> urls) {
        imgurls=urls;
        this.context=context;
    }

    public HeadAdapter(Context context, ArrayList<File> imgfiles) {
        this.imgfiles=imgfiles;
        this.context=context;
    }

    @Override
    public int getCount() {
        if (imgurls!=null){
            return imgurls.size();
        }else {
            return imgfiles.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (imgurls!=null){
            return imgurls.get(position);
        }else {
            return imgfiles.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A new ImageView is created on each call and convertView is ignored, so every bind starts its
     * own Glide load.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iv=new ImageView(context);
        if (imgurls!=null){
            Glide.with(context).load(imgurls.get(position)).into(iv);
        }else {
            Glide.with(context).load(imgfiles.get(position)).into(iv);
        }

        return iv;
    }
}
