/*
 * Plays the Bluetooth game against a simulated peer through Robolectric's Bluetooth shadows. setUp
 * turns the shadow adapter on before launching, and each test acts as the other phone by feeding
 * text into a shadow socket's input and draining what the game wrote to its output. Messages are
 * key=value pairs joined by "|", such as "finish=win". await polls for results that the link's
 * threads post back to the main thread, and tearDown disables the helper singleton after every
 * test.
 */
package com.fenrelia.bollyholly.bluetooth;

import static com.fenrelia.bollyholly.GameTestSupport.click;
import static com.fenrelia.bollyholly.GameTestSupport.current;
import static com.fenrelia.bollyholly.GameTestSupport.launch;
import static com.fenrelia.bollyholly.GameTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrelia.bollyholly.GameTestSupport;
import com.fenrelia.bollyholly.MainActivity;
import com.fenrelia.bollyholly.R;
import com.fenrelia.bollyholly.screens.GameBoardFragment;
import com.fenrelia.bollyholly.screens.ResultFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Collections;
import java.util.UUID;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BluetoothGameTest {
    private BluetoothAdapter adapter;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        GameTestSupport.reset();
        adapter = BluetoothAdapter.getDefaultAdapter();
        // Enabled before launch so the app starts with Bluetooth on; the test of the off case
        // switches it back itself.
        shadowOf(adapter).setEnabled(true);
        main = launch();
    }

    @After
    public void tearDown() {
        BluetoothHelper.getInstance(main).disable();
    }

    private BluetoothHelper helper() {
        return BluetoothHelper.getInstance(main);
    }

    /** Lets the link's threads and the main looper run until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 rounds 20 ms apart, about five seconds in all; each round idles the main
        // looper so the toasts, dialogs and fragment changes the link's threads post get to run.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Rechecked after the loop so a timeout fails the test instead of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    private static String sent(BluetoothSocket socket) throws Exception {
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        // Reading what is available drains the sink, so each call returns only what was written
        // since the last one: once "finish=loss" is read, the next call sees just "finish=exit".
        byte[] bytes = new byte[sink.available()];
        sink.read(bytes);
        return new String(bytes);
    }

    private static void receive(BluetoothSocket socket, String message) throws Exception {
        shadowOf(socket).getInputStreamFeeder().write(message.getBytes());
        shadowOf(socket).getInputStreamFeeder().flush();
        // The pause gives the game's reading thread time to take the message in before the test
        // goes on.
        Thread.sleep(100);
    }

    private BluetoothDevice device(String address, String name) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        // The name set here is what the connect toast and the device list are expected to show.
        shadowOf(device).setName(name);
        return device;
    }

    /** Bluetooth mode on in home, then a peer connects to the listening game. */
    private BluetoothSocket peerConnects() throws Exception {
        click(main.findViewById(R.id.bt_status));
        await(() -> helper().getState() == 1 && ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.connect_device).isShown());
        // serverSocket is the helper's listening socket, read straight from its field;
        // deviceConnected makes its accept return a socket for the device, and that socket's
        // shadow streams are how the test talks to the game.
        BluetoothSocket socket = shadowOf(helper().acceptThread.serverSocket)
                .deviceConnected(device("00:11:22:33:44:55", "Peer"));
        await(() -> helper().getState() == 3);
        await(() -> "Connected to Peer".equals(ShadowToast.getTextOfLatestToast()));
        return socket;
    }

    @Test
    public void hostSendsTheTitleAndAPeerWinScoresTheRoundForThePeer() throws Exception {
        BluetoothSocket socket = peerConnects();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.host_game));

        // The title is random, so only its form is checked: capitals and spaces, then the
        // category, level and region of a reset game.
        assertTrue(sent(socket).matches("movie=[A-Z ]+\\|catagory=MOVIES\\|level=EASY\\|wood=BOLLYWOOD"));
        GameBoardFragment board = current(main);
        assertEquals("bluetooth_primary", board.getArguments().getString("game_mode"));

        // The peer reports that it won; the host must answer finish=loss and score the round for
        // the peer.
        receive(socket, "finish=win");
        await(() -> current(main) instanceof ResultFragment);
        ResultFragment result = current(main);
        // r2c3 reads 0 and r3c3 reads 1: the round is scored for the peer, not the host.
        assertEquals("Round 1", text(result, R.id.r1c2));
        assertEquals("0", text(result, R.id.r2c3));
        assertEquals("1", text(result, R.id.r3c3));
        assertEquals("finish=loss", sent(socket));

        // Ending the activity through the shared controller in GameTestSupport must send
        // finish=exit to the peer.
        GameTestSupport.main.pause().stop().destroy();
        assertEquals("finish=exit", sent(socket));
    }

    @Test
    public void aReceivedTitleShowsTheSecondaryBoardAndMalformedMessagesAreDropped() throws Exception {
        BluetoothSocket socket = peerConnects();
        // Lacks level and wood, so like "hello" it must be dropped; the dialog still showing
        // proves neither message started a board.
        receive(socket, "movie=SHOLAY|catagory=ACTORS");
        receive(socket, "hello");
        GameTestSupport.idle(1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The first complete message starts the board as the secondary player with the title it
        // carries.
        receive(socket, "movie=SHOLAY|catagory=ACTORS|level=HARD|wood=HOLLYWOOD");
        await(() -> current(main) instanceof GameBoardFragment);
        GameBoardFragment board = current(main);
        assertEquals("SHOLAY", board.getArguments().getString("movie_name"));
        assertEquals("bluetooth_secondary", board.getArguments().getString("game_mode"));
        // Five slots, the count that level=HARD gives.
        assertEquals(5, ((ViewGroup) board.getView().findViewById(R.id.bollyhollycontainer)).getChildCount());
    }

    @Test
    public void theDeviceListShowsPairedAndFoundDevicesAndATapConnects() throws Exception {
        // Bonded before the dialog opens so the list shows this phone under Paired Devices.
        shadowOf(adapter).setBondedDevices(Collections.singleton(device("00:11:22:33:44:01", "Paired Phone")));
        click(main.findViewById(R.id.bt_status));
        await(() -> ShadowDialog.getLatestDialog() != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.connect_device));
        DeviceListFragment list = current(main);

        click(list.getView().findViewById(R.id.button_scan));
        // The shadow adapter reports discovering only after startDiscovery, so this shows the scan
        // button started a scan.
        assertTrue(adapter.isDiscovering());
        assertEquals("Cancel Discovery", text(list, R.id.scan_text));
        BluetoothDevice found = device("00:11:22:33:44:02", "Found Phone");
        main.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        main.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        GameTestSupport.idle(1);
        assertEquals("Scan for devices", text(list, R.id.scan_text));

        ViewGroup rows = (ViewGroup) list.getView().findViewById(R.id.device_recycler);
        String[] shown = new String[rows.getChildCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = ((TextView) rows.getChildAt(i)).getText().toString();
        }
        assertEquals("[Paired Devices, Paired Phone, Other Available Devices, Found Phone]",
                java.util.Arrays.toString(shown));

        // the link reports its connection only after the tap has let go of the list, as a radio's
        // slower connect does
        synchronized (helper()) {
            // Index 3 is Found Phone: the two headers and the paired row come before it.
            rows.getChildAt(3).performClick();
        }
        await(() -> "Connected to Found Phone".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.host_game).isShown());
    }

    @Test
    public void bluetoothOffIsTurnedOnThroughTheSystemThenTheGameListens() throws Exception {
        shadowOf(adapter).setEnabled(false);
        click(main.findViewById(R.id.bt_status));
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.getAction());

        // Robolectric shows no system dialog and only records the request, so the test turns the
        // shadow radio on itself and returns RESULT_OK as if the user agreed.
        shadowOf(adapter).setEnabled(true);
        shadowOf(main).receiveResult(request, android.app.Activity.RESULT_OK, null);
        await(() -> helper().getState() == 1 && ShadowDialog.getLatestDialog() != null);
    }

    @Test
    public void aFailedConnectIsReportedAndTheGameListensAgain() throws Exception {
        BluetoothDevice peer = device("00:11:22:33:44:03", "Away");
        // the radio refuses: the socket that connect will use is closed
        peer.createRfcommSocketToServiceRecord(UUID.randomUUID()).close();
        // Connects by address straight on the helper, with no dialog or device list involved.
        helper().connectDevice(peer.getAddress());
        await(() -> "Unable to connect device".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the state must fall back to 1, the value peerConnects waits for before
        // a peer connects.
        await(() -> helper().getState() == 1);
    }
}
