/*
 * Shows a Bluetooth device list and starts a connection when a row is tapped. loadDevices fills
 * devices from the adapter's bonded set and sizes the recycler as one row per entry plus two
 * header rows: the paired header at position 0 and the "other" header right after the last entry.
 * createViewHolder, bindViewHolder and getItemViewType map positions onto that layout, and
 * connectDevice maps a tapped position back to a list index. One discovery receiver is registered
 * for found and finished broadcasts in onCreateView and unregistered in onDestroyView, while
 * updateScanState switches the scan button between its scan and cancel looks.
 */
package com.fenrelia.bollyholly.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrelia.bollyholly.MainActivity;
import com.fenrelia.bollyholly.R;
import com.fenrelia.bollyholly.holder.DeviceTitleHolder;
import com.fenrelia.bollyholly.holder.SettingHolder;
import com.fenrelia.bollyholly.adapter.DelegatingAdapter;
import com.fenrelia.bollyholly.model.ValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DeviceListFragment extends com.fenrelia.bollyholly.screens.BaseFragment implements DelegatingAdapter.ViewDelegate {
    /**
     * headerViewType selects the title holder in createViewHolder, and any other value gets a
     * device row.
     */
    private int headerViewType = 0;
    private int deviceViewType = 1;
    private RecyclerView deviceRecycler;
    private ProgressBar progressBar;
    DelegatingAdapter adapter;
    BluetoothAdapter bluetoothAdapter;
    List<ValuePair> devices;
    private int pairedHeaderPosition = 0;
    int otherHeaderPosition = 0;
    ImageView scanImage;
    TextView scanText;


    /**
     * The position is a recycler row. Paired rows skip one header, so the index is position-1, and
     * rows after the other header skip two, so it is position-2. A blank or null address, as on
     * the "none paired" placeholder, leaves the screen unchanged. Otherwise the connection goes to
     * BluetoothHelper, this screen is popped and a progress message is shown.
     */
    void connectDevice(int position, boolean paired) {
        bluetoothAdapter.cancelDiscovery();
        String address;
        if(paired) {
            address = devices.get(position-1).getValue();
        } else {
            address = devices.get(position-2).getValue();
        }
        if (!TextUtils.isEmpty(address)) {
            BluetoothHelper.getInstance(context).connectDevice(address);

            ((MainActivity) context).getFragmentManager().popBackStack();
            ((MainActivity) context).showProgress(true, "Device connection in progress...");
        }
    }

    /**
     * Restarts discovery from scratch: a scan already running is cancelled before startDiscovery
     * is called again.
     */
    final void startScan() {
        if(bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        bluetoothAdapter.startDiscovery();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.device_list_new, container, false);
        // context must be set before the receivers are registered and before loadDevices, whose
        // adapter and holders inflate with it.
        context = getActivity();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // Register for broadcasts when a device is discovered
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        // The same receiver instance is registered for both actions, so the single
        // unregisterReceiver call in onDestroyView removes both.
        context.registerReceiver(discoveryReceiver, filter);

        // Register for broadcasts when discovery has finished
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        context.registerReceiver(discoveryReceiver, filter);

        LinearLayout scanButtonLayout = v.findViewById(R.id.button_scan);
        scanImage = v.findViewById(R.id.scan_image);
        scanText = v.findViewById(R.id.scan_text);

        scanButtonLayout.setOnClickListener(new DiscoverToggleListener(DeviceListFragment.this));

        progressBar = v.findViewById(R.id.progressbar);
        deviceRecycler = v.findViewById(R.id.device_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.a(false);
        layoutManager.b(false);
        deviceRecycler.setLayoutManager(layoutManager);

        loadDevices();

        return v;
    }

    /**
     * Builds a new devices list and a new adapter on each call. With no bonded devices it adds one
     * placeholder entry with a null address, so the paired section still shows a row and tapping
     * it connects nothing.
     */
    final void loadDevices() {
        devices = new ArrayList<>();
        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {

            for (BluetoothDevice device : pairedDevices) {
                devices.add(new ValuePair(device.getName(), device.getAddress()));
            }
        } else {
            String noDevices = getResources().getText(R.string.none_paired).toString();
            devices.add(new ValuePair(noDevices, null));
        }

        // Entries fill positions 1 to devices.size(). With three devices they take 1 to 3, this
        // header lands on 4, and the count passed below is 5.
        otherHeaderPosition = pairedHeaderPosition + devices.size() + 1;

        adapter = new DelegatingAdapter(context);
        adapter.configure(devices.size() + 2, this);
        deviceRecycler.setAdapter(adapter);
    }

    @Override
    public RecyclerView.x createViewHolder(ViewGroup parent, int viewType) {

        View v;
        // Both headers share headerViewType, and every other type, including deviceViewType, gets
        // the device row layout.
        if(viewType == headerViewType) {
            v = LayoutInflater.from(context).inflate(R.layout.device_name, parent, false);
            return new DeviceTitleHolder(v);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.device_list_item, parent, false);
            return new SettingHolder(v);
        }
    }

    @Override
    public void bindViewHolder(int viewPosition, RecyclerView.x holder, ViewGroup parent) {
        // The header positions are tested before the less-than split. Rows before the other header
        // are paired entries at index viewPosition-1 and get a paired-device listener. Rows after
        // it use index viewPosition-2 and a found-device listener, which matches the offsets in
        // connectDevice.
        if(viewPosition == pairedHeaderPosition) {
            ((DeviceTitleHolder) holder).bind("Paired Devices");
        } else if (viewPosition == otherHeaderPosition) {
            ((DeviceTitleHolder) holder).bind("Other Available Devices");
        } else if (viewPosition < otherHeaderPosition){
            ((SettingHolder) holder).bind(devices.get(viewPosition-1).getKey(),
                    new PairedDeviceClickListener(DeviceListFragment.this, viewPosition));
        } else {
            ((SettingHolder) holder).bind(devices.get(viewPosition-2).getKey(),
                    new FoundDeviceClickListener(DeviceListFragment.this, viewPosition));
        }
    }

    @Override
    public int getItemViewType(int position) {

        if(position == pairedHeaderPosition) {
            return headerViewType;
        }
        if(position == otherHeaderPosition) {
            return headerViewType;
        }
        // Both branches return deviceViewType, so every non-header row shares one type.
        if(position < pairedHeaderPosition + devices.size()) {
            return deviceViewType;
        } else {
            return deviceViewType;
        }
    }

    /**
     * true shows the cancel icon and text with the progress bar visible, and false restores the
     * scan look and hides the bar.
     */
    void updateScanState(boolean isDiscovering) {
        if(!isDiscovering) {
            scanImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_search));
            scanText.setText("Scan for devices");
            progressBar.setVisibility(View.GONE);
        } else {
            scanImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_cancel));
            scanText.setText("Cancel Discovery");
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created with the fragment, so onCreateView registers and onDestroyView unregisters this same
     * instance.
     */
    private final BroadcastReceiver discoveryReceiver = new DeviceDiscoveryReceiver(this);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        context.unregisterReceiver(discoveryReceiver);
    }

    @Override
    public void onStop() {
        super.onStop();
        // getDefaultAdapter returns null on hardware without Bluetooth, and the field is null
        // before onCreateView. Leaving the screen stops a running scan and resets the button so it
        // no longer reads Cancel Discovery.
        if(bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
            updateScanState(false);
        }
    }
}
