/*
 * Lists the device's audio files with their lengths and passes a tapped file to the host activity.
 * loadData builds a two-line adapter and starts a background search that fills it. initView then
 * attaches that adapter to the list. initView relies on loadData having set listAdapter first;
 * otherwise setAdapter receives null and the list stays empty.
 */
package app.voice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melneren.honey.voice.AppContent.bLocalAudio.SelectActivity;
import com.melneren.honey.voice.R;

import java.util.ArrayList;

import ads.promo.AppUtils;

/**
 * The select screen's page of the device's mp3 files (Mp3SearchTask), each with its length; a tap
 * hands the file to SelectActivity.
 */
public class AudioListFragment extends BaseFragment {

    public ArrayAdapter<AudioFile> listAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_audio_list, container, false);
    }

    @Override
    public void loadData() {
        // The base ArrayAdapter binds text1 from the item's toString. getView then overwrites
        // text1 with the title and fills text2 with the duration formatted by AppUtils.
        listAdapter = new ArrayAdapter<AudioFile>(requireContext(), android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                AudioFile audio = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(audio.title);
                ((TextView) view.findViewById(android.R.id.text2)).setText(AppUtils.formatDuration(audio.duration));
                return view;
            }
        };
        new Mp3SearchTask() {
            @Override
            public void onPostExecute(ArrayList<AudioFile> files) {
                // This runs on the main thread when the search ends. Clearing first means a
                // repeated load replaces the earlier results instead of appending to them.
                listAdapter.clear();
                listAdapter.addAll(files);
            }
        }.execute();
    }

    @Override
    public void initView() {
        ListView listView = getView().findViewById(R.id.list_audio);
        listView.setAdapter(listAdapter);
        // The host must be a SelectActivity, or the cast in the click handler throws
        // ClassCastException on the first tap.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((SelectActivity) getActivity()).onAudioSelected(listAdapter.getItem(position));
            }
        });
    }

    @Override
    public String getTitle() {
        return getString(R.string.local_audio_page);
    }
}
