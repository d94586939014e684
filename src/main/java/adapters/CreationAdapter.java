/*
 * Shows saved recordings in a RecyclerView, one row per path in creations, with the row's text set
 * to the file name only. Binding a row also sets its tap handler. The handler puts the same list
 * into the static SavedRecordings.paths and starts Share_activity with the name and the row's
 * position, so that screen can find the file in the shared list.
 */
package adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melneren.honey.voice.AppContent.bactivity.CVC_MyCreationActivity;
import com.melneren.honey.voice.AppContent.bactivity.Share_activity;
import com.melneren.honey.voice.R;

import java.io.File;
import java.util.ArrayList;

import recordings.SavedRecordings;

/**
 * Rows of the My creations list, one per saved file, showing its name. A tap hands the listed
 * paths to SavedRecordings and opens Share_activity with the file's name and position.
 */
public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.CreationHolder> {
    public CVC_MyCreationActivity activity;
    public ArrayList<String> creations;

    public CreationAdapter(CVC_MyCreationActivity activity, ArrayList<String> creations) {
        this.activity = activity;
        this.creations = creations;
    }

    @Override
    public CreationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreationHolder(LayoutInflater.from(activity).inflate(R.layout.cvc_item_creation, parent, false));
    }

    @Override
    public void onBindViewHolder(final CreationHolder holder, int position) {
        // getName takes only the text after the last separator, for example "/x/rec/voice_1.mp3"
        // gives "voice_1.mp3"; the file itself is not read.
        final String name = new File(creations.get(position)).getName();
        holder.nameView.setText(name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is assigned on each tap, not once, so Share_activity reads the list this
                // adapter holds at that moment.
                SavedRecordings.paths = creations;
                Intent intent = new Intent(activity, Share_activity.class);
                intent.putExtra("name", name);
                // The position is read at tap time, not taken from the bind, so it stays right
                // after rows move; it is -1 (NO_POSITION) if the row was removed.
                intent.putExtra("pos", holder.getAdapterPosition());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return creations.size();
    }

    public static class CreationHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public CreationHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }
}
