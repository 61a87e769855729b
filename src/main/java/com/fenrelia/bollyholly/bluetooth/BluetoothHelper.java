/*
 * Runs one RFCOMM link at a time over the default Bluetooth adapter with three worker threads.
 * AcceptThread waits for an incoming peer, ConnectThread dials out to a chosen address, and
 * ConnectedThread reads and writes once a socket exists. Either of the first two hands its socket
 * to connected, which stops the others and starts ConnectedThread. A failed dial or a lost link
 * sends a toast and calls start, so the helper goes back to listening. The state and the thread
 * fields are guarded by the helper's own monitor, and an activity must come from getInstance
 * before anything reports.
 */
package com.fenrelia.bollyholly.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.fenrelia.bollyholly.MainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * The one Bluetooth link of the two-player game: it listens for a peer, connects out to one, and
 * carries text messages. States: 0 none, 1 listening, 2 connecting, 3 connected. Everything it
 * learns goes to MainActivity's handler: 1 state change, 2 bytes read (arg1 = length), 3 bytes
 * written, 4 connected ("device_name"), 5 toast ("toast").
 */
public class BluetoothHelper {
    private static final String TAG = "BluetoothHelper";
    private static final String SERVICE_NAME = "BollyHolly";
    /**
     * Both the listening record and the outgoing socket use this UUID, so two devices find each
     * other only when both use the same value.
     */
    private static final UUID SERVICE_UUID = UUID.fromString("6f1c3a52-8d0e-4b7a-9c21-5e4d2b1f0a37");

    /**
     * One helper for the whole process; GameTestSupport clears it through reflection between
     * tests.
     */
    private static BluetoothHelper instance;

    /**
     * Null on a device with no Bluetooth adapter, in which case isEnabled reports false.
     */
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Target of every report. It is replaced on each getInstance call from a MainActivity and
     * stays null until the first such call.
     */
    private MainActivity activity;
    /**
     * Written only by setState under the helper's monitor; AcceptThread reads it under the same
     * monitor before it takes a socket.
     */
    private int state = 0;
    AcceptThread acceptThread;
    private ConnectThread connectThread;
    private ConnectedThread connectedThread;

    /**
     * Reports go to the last MainActivity that asked for the helper.
     */
    public static synchronized BluetoothHelper getInstance(Context context) {
        // Created on the first call. The method is synchronized on the class, so two threads
        // cannot build two helpers.
        if (instance == null) {
            instance = new BluetoothHelper();
        }
        // Any other kind of context keeps the activity stored earlier.
        if (context instanceof MainActivity) {
            instance.activity = (MainActivity) context;
        }
        return instance;
    }

    public boolean isEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    public synchronized int getState() {
        return state;
    }

    private synchronized void setState(int state) {
        this.state = state;
        // Message 1 carries the new state in arg1; arg2 is unused and set to -1.
        activity.getHandler().obtainMessage(1, state, -1).sendToTarget();
    }

    /**
     * Wraps one string in a Bundle under key, so the handler reads it back with
     * getData().getString(key).
     */
    private void report(int what, String key, String text) {
        Message msg = activity.getHandler().obtainMessage(what);
        Bundle bundle = new Bundle();
        bundle.putString(key, text);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    /**
     * Asks the system to turn Bluetooth on (request code 1) when it is off; otherwise listens.
     */
    public void enableBluetooth() {
        if (!isEnabled()) {
            // Bluetooth is still off at this point, so listening waits for handleActivityResult
            // after the user answers.
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
        } else {
            start();
        }
    }

    public void makeDiscoverable(Context context) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
        // Asks for 300 seconds of visibility under request code 2.
        intent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
        ((Activity) context).startActivityForResult(intent, 2);
    }

    /**
     * After either request, listening starts once Bluetooth is on and nothing else runs.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode, resultCode and data are never read: any result starts listening if
        // Bluetooth is now on and the helper is idle. State 0 holds only before the first start or
        // after disable, so a running link is never reset from here.
        if (isEnabled() && getState() == 0) {
            start();
        }
    }

    public void openDeviceList(Context context) {
        ((MainActivity) context).showFragment(new DeviceListFragment());
    }

    /**
     * Drops any connection and listens for a peer.
     */
    public synchronized void start() {
        // Closes any dial-out or live link first, so a restart from failed leaves no old link
        // thread running. An existing AcceptThread is kept rather than doubled.
        cancelConnecting();
        if (acceptThread == null) {
            acceptThread = new AcceptThread();
            acceptThread.start();
        }
        setState(1);
    }

    public synchronized void connectDevice(String address) {
        // AcceptThread is kept, and it accepts in state 2 too, so an incoming peer can still win
        // while this dial is pending.
        cancelConnecting();
        // getRemoteDevice throws IllegalArgumentException for a malformed address.
        connectThread = new ConnectThread(adapter.getRemoteDevice(address));
        connectThread.start();
        setState(2);
    }

    private synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
        // Also cancels the calling AcceptThread or ConnectThread. ConnectThread's cancel only sets
        // the flag and interrupts, so the socket it just handed over stays open. AcceptThread's
        // cancel closes only its server socket.
        stopThreads();
        connectedThread = new ConnectedThread(socket);
        connectedThread.start();
        // Message 4 goes out before message 1 with state 3, so the handler learns the peer's name
        // first.
        report(4, "device_name", device.getName());
        setState(3);
    }

    /**
     * Unlike cancelConnecting, this also ends listening; connected and disable call it.
     */
    private void stopThreads() {
        cancelConnecting();
        if (acceptThread != null) {
            acceptThread.cancel();
            acceptThread = null;
        }
    }

    /**
     * Cancels and clears the dial-out and live-link threads and leaves AcceptThread untouched.
     */
    private void cancelConnecting() {
        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
    }

    /**
     * Runs on a worker thread. The toast goes out as message 5, then start returns the helper to
     * listening.
     */
    private synchronized void failed(String text) {
        report(5, "toast", text);
        start();
    }

    /**
     * Sends the text to the peer; nothing is sent while not connected.
     */
    public void sendMessage(String message) {
        ConnectedThread thread;
        // Only the thread reference is taken under the lock. The blocking write runs outside it,
        // so a slow peer does not hold up state changes.
        synchronized (this) {
            if (state != 3) {
                return;
            }
            thread = connectedThread;
        }
        // getBytes encodes with the platform's default charset.
        thread.write(message.getBytes());
    }

    /**
     * Stops every thread and turns the adapter off.
     */
    public synchronized void disable() {
        // Threads are cancelled before state 0 is reported. Their cancelled flag keeps them from
        // calling failed, which would start listening again.
        stopThreads();
        setState(0);
        if (adapter != null) {
            // BluetoothAdapter.disable turns off the radio for the whole device, not just for this
            // app.
            adapter.disable();
        }
    }

    /**
     * Logs instead of rethrowing, so one failed close does not stop the rest of the cleanup.
     */
    private static void close(java.io.Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
            Log.e(TAG, "close failed", e);
        }
    }

    /** A thread that cancel stops; a stopped thread reports no failure. */
    private abstract static class LinkThread extends Thread {
        /**
         * Volatile because cancel runs on a different thread from the run loop that checks the
         * flag.
         */
        volatile boolean cancelled;

        void cancel() {
            cancelled = true;
            // An interrupt alone does not end a blocking socket call. Subclasses that own a socket
            // also close it in cancel, which makes a blocked accept or read throw.
            interrupt();
        }
    }

    /** Accepts one incoming connection. */
    class AcceptThread extends LinkThread {
        BluetoothServerSocket serverSocket;

        AcceptThread() {
            try {
                // If this fails, serverSocket stays null and run exits at once without reporting.
                serverSocket = adapter.listenUsingRfcommWithServiceRecord(SERVICE_NAME, SERVICE_UUID);
            } catch (IOException e) {
                Log.e(TAG, "listen failed", e);
            }
        }

        @Override
        public void run() {
            // Loops so that a socket accepted in the wrong state is closed and the wait continues.
            while (serverSocket != null && !cancelled) {
                BluetoothSocket socket;
                try {
                    // Blocks until a peer connects. cancel closes serverSocket, which makes accept
                    // throw and ends the thread without a report.
                    socket = serverSocket.accept();
                } catch (IOException e) {
                    return;
                }
                // Checking state under the helper's monitor keeps it from changing between the
                // check and connected.
                synchronized (BluetoothHelper.this) {
                    // In state 3 a link already exists and in state 0 the helper is off, so the
                    // new socket is dropped.
                    if (state == 1 || state == 2) {
                        // connected cancels this very thread and closes serverSocket, so returning
                        // right away avoids another accept on a closed socket.
                        connected(socket, socket.getRemoteDevice());
                        return;
                    }
                    close(socket);
                }
            }
        }

        @Override
        void cancel() {
            super.cancel();
            if (serverSocket != null) {
                close(serverSocket);
            }
        }
    }

    /** Connects out to a device. */
    private class ConnectThread extends LinkThread {
        private final BluetoothDevice device;
        private BluetoothSocket socket;

        ConnectThread(BluetoothDevice device) {
            this.device = device;
        }

        @Override
        public void run() {
            // Stops any running scan before dialing, because an active discovery is known to slow
            // connection setup.
            adapter.cancelDiscovery();
            try {
                socket = device.createRfcommSocketToServiceRecord(SERVICE_UUID);
                // Blocks until the peer accepts or an IOException ends the attempt.
                socket.connect();
            } catch (IOException e) {
                if (socket != null) {
                    close(socket);
                }
                // cancelConnecting sets this flag, so a dial that has been superseded neither
                // toasts nor restarts listening.
                if (!cancelled) {
                    failed("Unable to connect device");
                }
                return;
            }
            // Called outside the helper's lock; connected takes the lock itself.
            connected(socket, device);
        }
    }

    /** Reads from and writes to the connected peer. */
    private class ConnectedThread extends LinkThread {
        private final BluetoothSocket socket;
        private InputStream in;
        private OutputStream out;

        /**
         * A stream that cannot be obtained is logged and left null.
         */
        ConnectedThread(BluetoothSocket socket) {
            this.socket = socket;
            try {
                in = socket.getInputStream();
                out = socket.getOutputStream();
            } catch (IOException e) {
                Log.e(TAG, "streams not available", e);
            }
        }

        @Override
        public void run() {
            // Each read delivers at most 1024 bytes, so one long message can reach the handler in
            // several pieces, and two short ones can arrive in a single read.
            byte[] buffer = new byte[1024];
            while (true) {
                try {
                    int bytes = in.read(buffer);
                    // read returns -1 at end of stream; throwing here sends that case down the
                    // same lost-link path.
                    if (bytes < 0) {
                        throw new IOException("end of stream");
                    }
                    // copyOf gives the handler its own array, because the next read overwrites the
                    // buffer.
                    activity.getHandler().obtainMessage(2, bytes, -1,
                            Arrays.copyOf(buffer, bytes)).sendToTarget();
                } catch (IOException e) {
                    // cancel closes the socket, which also makes read throw; the flag tells that
                    // case apart from a peer that went away.
                    if (!cancelled) {
                        failed("Device connection was lost");
                    }
                    return;
                }
            }
        }

        void write(byte[] bytes) {
            try {
                // Runs on the caller's thread, not on this worker.
                out.write(bytes);
                out.flush();
                // Message 3 hands the handler the same array that was sent.
                activity.getHandler().obtainMessage(3, -1, -1, bytes).sendToTarget();
            } catch (IOException e) {
                Log.e(TAG, "write failed", e);
            }
        }

        @Override
        void cancel() {
            super.cancel();
            // Closing the socket unblocks the pending read in run.
            close(socket);
        }
    }
}
