/*
 * Shows the rate-or-exit dialog. Rate records, in a static flag and in a stored preference, that
 * the user chose to rate, then tries to open the store page and closes the dialog. Exit closes the
 * dialog and then finishes its host activity.
 */
package rate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.melneren.honey.voice.R;

/**
 * Asked on Back from the home screen: rate the app on its store page, or leave. Once the user
 * rates, isRated and the "MyPrefFileExit"/"exit" preference keep the home screen from asking again.
 */
public class RateDialogFragment extends DialogFragment {

    /**
     * Static, so it lasts only for the life of the process. The preference written on a rate tap
     * is what lasts across restarts.
     */
    public static boolean isRated;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.z_rate_dialog, container, false);
        view.findViewById(R.id.btn_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set before the store launch, so a failed launch still counts as
                // rated.
                isRated = true;
                // apply() writes the preference asynchronously and does not block the click.
                requireActivity().getSharedPreferences("MyPrefFileExit", Context.MODE_PRIVATE).edit().putBoolean("exit", true).apply();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireActivity().getPackageName())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(requireContext(), "Play Store not found", Toast.LENGTH_SHORT).show();
                }
                dismiss();
            }
        });
        view.findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog before finishing, so the fragment is removed from the
                // activity that is closing.
                dismiss();
                requireActivity().finish();
            }
        });
        return view;
    }
}
