/*
 * Shows one route in an alert dialog: start station, first leg, an optional transfer station with
 * its wait, second leg, and end station. newInstance stores the route as a serializable argument,
 * onCreate reads it into mRoute, and onCreateDialog, which runs after onCreate, fills the inflated
 * layout from it. Create instances through newInstance, since onCreate expects the "route"
 * argument to be present.
 */
package com.mitero.caltraindroid;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mitero.caltrain.CaltrainRoute;
import com.mitero.caltrain.CaltrainRouteLeg;
import com.mitero.caltrain.CaltrainTrain;
import com.mitero.caltrain.TimeHelper;

public class RouteDialog extends DialogFragment {
    /**
     * Set in onCreate from the arguments; onCreateDialog needs it to be non-null.
     */
    private CaltrainRoute mRoute;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The parent is null because the view is handed to the dialog builder through setView.
        View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_route, null);

        View transferView = v.findViewById(R.id.transfer);
        TextView departFromView = v.findViewById(R.id.depart_from);
        TextView transferAtView = v.findViewById(R.id.transfer_at);
        TextView transferDurationView = v.findViewById(R.id.transfer_duration);
        TextView arriveAtView = v.findViewById(R.id.arrive_at);

        View firstRowView = v.findViewById(R.id.first_row);
        View secondRowView = v.findViewById(R.id.second_row);

        departFromView.setText(mRoute.getStartStation().toString());
        populateRouteLeg(firstRowView, mRoute.getLeg0());

        // The transfer station is where the first leg ends. For a route without a transfer, the
        // whole transfer block is hidden below, so this text is never seen.
        transferAtView.setText(mRoute.getLeg0().getEndStation().toString());
        if (mRoute.includesTransfer()) {
            // The wait runs from the first leg's arrival to the second leg's departure.
            transferDurationView.setText(TimeHelper.getDuration(mRoute.getLeg0().getEndTime(),
                    mRoute.getLeg1().getStartTime()));
            populateRouteLeg(secondRowView, mRoute.getLeg1());
        } else {
            transferView.setVisibility(View.GONE);
        }

        arriveAtView.setText(mRoute.getEndStation().toString());

        // The positive button's listener does nothing, so pressing it only closes the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.route_dialog_title)
                .setPositiveButton(R.string.route_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ;
                    }
                })
                .setView(v).create();
    }

    /**
     * Fills one leg row with its times, duration and train, using the same view ids as the trip
     * list rows.
     */
    private void populateRouteLeg(View layout, CaltrainRouteLeg leg) {
        TextView departTimeNumber = layout.findViewById(R.id.departTimeNumber);
        TextView departTimeAmPm = layout.findViewById(R.id.departTimeAmPm);

        TextView arriveTimeNumber = layout.findViewById(R.id.arriveTimeNumber);
        TextView arriveTimeAmPm = layout.findViewById(R.id.arriveTimeAmPm);
        TextView duration = layout.findViewById(R.id.duration);
        TextView train = layout.findViewById(R.id.trainNumber);

        departTimeNumber.setText(TimeHelper.getNumber(leg.getStartTime()));
        departTimeAmPm.setText(TimeHelper.getAmPm(leg.getStartTime()));
        arriveTimeNumber.setText(TimeHelper.getNumber(leg.getEndTime()));
        arriveTimeAmPm.setText(TimeHelper.getAmPm(leg.getEndTime()));
        duration.setText(TimeHelper.getDuration(leg.getStartTime(), leg.getEndTime()));
        train.setText(leg.getTrain().toString());
        setTrainTextViewColor(leg.getTrain(), train);
    }

    public static RouteDialog newInstance(CaltrainRoute route) {
        RouteDialog routeDialog = new RouteDialog();
        Bundle args = new Bundle();

        // The route is passed to the dialog as a serializable argument
        args.putSerializable("route", route);

        routeDialog.setArguments(args);

        return routeDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reading the route from the arguments means it is available again when the fragment is
        // recreated.
        mRoute = (CaltrainRoute)getArguments().getSerializable("route");
    }

    /**
     * Each of the three known train types gets its own text color; any other type keeps the view's
     * current color.
     */
    private void setTrainTextViewColor(CaltrainTrain train, TextView trainTextView) {
        switch (train.getTrainType()) {
            case LOCAL:
                trainTextView.setTextColor(Color.WHITE);
                break;
            case LIMITED:
                trainTextView.setTextColor(Color.parseColor("#EFED6B"));
                break;
            case BULLET:
                trainTextView.setTextColor(Color.parseColor("#DF6666"));
                break;
        }
    }
}
