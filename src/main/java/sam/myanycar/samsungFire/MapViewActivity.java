package sam.myanycar.samsungFire;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.CertViewHost;
import app.core.MapCloseListener;
import app.core.MapInfoWindowClickListener;

/**
 * A map with the places a page hands over (the bridge's openMap): a marker each, the first one's info
 * window open. Closing it answers RESULT_CANCELED.
 */
public class MapViewActivity extends AppCompatActivity implements OnMapReadyCallback {
    public static final String EXTRA_TITLE = "title";
    /** [{"title":..,"snippet":..,"lat":..,"lng":..}, ...] */
    public static final String EXTRA_PLACES = "places";

    /**
     * Set and read only through the static accessors below.
     */
    private TextView titleView;
    private TextView snippetView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_view);
        ((TextView) findViewById(R.id.title_text)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        findViewById(R.id.close_btn).setOnClickListener(new MapCloseListener(this));
        ((MapView) findViewById(R.id.mapView_maincontainer)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // The info-window adapter and click listener are set before any marker is added.
        map.setInfoWindowAdapter(new CertViewHost(this));
        map.setOnInfoWindowClickListener(new MapInfoWindowClickListener(this));
        try {
            // A missing extra makes new JSONArray(null) throw NullPointerException. Malformed
            // JSON, or a place without numeric lat/lng, throws JSONException. Either way the toast
            // shows, and markers added before the failing entry stay on the map.
            JSONArray places = new JSONArray(getIntent().getStringExtra(EXTRA_PLACES));
            Marker first = null;
            for (int i = 0; i < places.length(); i++) {
                JSONObject place = places.getJSONObject(i);
                Marker marker = map.addMarker(new MarkerOptions()
                        .position(new LatLng(place.getDouble("lat"), place.getDouble("lng")))
                        .title(place.optString("title")).snippet(place.optString("snippet")));
                // Only the first marker is remembered. An empty array adds no markers and opens no
                // info window.
                if (first == null) {
                    first = marker;
                }
            }
            if (first != null) {
                first.showInfoWindow();
            }
        } catch (JSONException | NullPointerException e) {
            Toast.makeText(this, R.string.app_error_parking_loading_infomation_fail, Toast.LENGTH_LONG).show();
        }
    }

    public static void setTitleView(MapViewActivity activity, TextView view) {
        activity.titleView = view;
    }

    public static void setSnippetView(MapViewActivity activity, TextView view) {
        activity.snippetView = view;
    }

    public static TextView getTitleView(MapViewActivity activity) {
        return activity.titleView;
    }

    public static TextView getSnippetView(MapViewActivity activity) {
        return activity.snippetView;
    }
}
