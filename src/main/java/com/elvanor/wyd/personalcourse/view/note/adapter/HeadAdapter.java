/*
 * Adapts a list of images for an AdapterView, taking either URL strings or local files depending
 * on which constructor ran. Each getView call creates a new ImageView and lets Glide load the item
 * into it.
 */
package com.elvanor.wyd.personalcourse.view.note.adapter;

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

    private List<File> imgfiles;
    private List<String> imgurls;
    private final Context context;
    public HeadAdapter(Context context, List<String> imgurls) {
        this.imgurls=imgurls;
        this.context = context;
    }

    public HeadAdapter(Context context, ArrayList<File> imgfiles) {
        this.imgfiles = imgfiles;
        this.context=context;
    }


    @Override
    public int getCount() {
        // The URL list wins whenever it is non-null. The file constructor leaves it null, so that
        // path uses imgfiles.
        if(imgurls!=null){
           return imgurls.size();
        }else  return imgfiles.size();
    }

    @Override
    public Object getItem(int position) {
        if(imgurls!=null){
            return imgurls.get(position);
        }else  return imgfiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call builds and loads a new view.
        ImageView imageView = new ImageView(context);
        if(imgurls!=null){
            Glide.with(context).load(imgurls.get(position)).into(imageView);
        }else  Glide.with(context).load(imgfiles.get(position)).into(imageView);

        return imageView;
    }

}
