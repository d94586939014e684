/*
 * Adapts the list of promoted apps to a RecyclerView grid. Each cell's views are looked up once in
 * the holder. On bind, the logo is loaded with Glide and a click listener is set that opens the
 * app's store page by its package name. The adapter keeps the list it is given, so later changes
 * to that list show only after the adapter is notified.
 */
package moreapps;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melneren.honey.voice.R;
import com.melneren.honey.voice.X_SplashExit.X_activity.X_MoreAppDataActivity;

import java.util.ArrayList;

import ads.promo.MoreAppInfo;

/**
 * Grid cells of the promoted apps: logo and name; a tap opens the app's store page.
 */
public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.AppHolder> {
    final X_MoreAppDataActivity activity;
    final ArrayList<MoreAppInfo> apps;

    public MoreAppAdapter(X_MoreAppDataActivity activity, ArrayList<MoreAppInfo> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout is inflated without attaching it to the parent, as RecyclerView
        // requires.
        return new AppHolder(LayoutInflater.from(activity).inflate(R.layout.x_item_moreapp, parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        final MoreAppInfo app = apps.get(position);
        holder.name.setText(app.appName);
        // Glide caches both the original and the resized image on disk, so scrolling back does not
        // download the logo again.
        Glide.with(activity).load(app.logoUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.logo);
        // The listener is set again on every bind, so a recycled cell opens the app it now shows,
        // not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the store details page URL by appending the package name as the id
                // parameter and opens it with ACTION_VIEW.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.packageName)));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the list size; an empty list shows an empty grid.
        return apps.size();
    }

    public static class AppHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;

        AppHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_app_logo);
            name = itemView.findViewById(R.id.tv_app_name);
        }
    }
}
