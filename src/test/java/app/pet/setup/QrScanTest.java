/*
 * Checks QR scanning. The main test has one account add a pet, then signs in as a second account,
 * grants the camera permission and registers a back camera. It opens QrScanFragment, calls its
 * surface callback by hand, and feeds the camera a preview frame drawn from the pet's qrString. It
 * then polls until the latest dialog contains the expected text. A second test checks which
 * strings parseQrMode takes as pet cards, mode 10, and which give 0.
 */
package app.pet.setup;

import static app.family.removal.Screens.waitUntil;
import static app.pet.setup.PetScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uupet.R;
import com.yy.comm.base.CommonActivity;
import com.yy.eco.model.http.bean.NetworkResponse;

import com.uupet.stub.PetBackend;

import app.base.ui.BaseApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

import app.qrcode.QrScanFragment;
import app.qrcode.QrScanHandler;

/** The QR scanner: a pet's card read by the camera sends the owner a request to share the pet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class QrScanTest {

    /** Before the application starts, so the app's backend setting names the stand-in. */
    @BeforeClass
    public static void startBackend() throws Exception {
        PetScreens.backend = PetBackend.shared();
    }

    @Test
    public void scannedPetCardAsksTheOwnerToShare() throws Exception {
        PetScreens.signIn("13900000300");
        // The pet belongs to the first account. Signing in again as a second account makes the
        // scan come from someone other than the owner.
        NetworkResponse.Entity.Pet pet = PetScreens.addPet("Lucky", null);
        PetScreens.signIn("13900000301");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The phone's back camera, its sensor turned a quarter as on most phones.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.orientation = 90;
        // Index 0 becomes the camera the scanner opens. Its orientation of 90 is what the
        // display-orientation assertion below expects.
        ShadowCamera.addCameraInfo(0, back);
        CommonActivity scanner = open(QrScanFragment.class, null);
        QrScanFragment fragment = PetScreens.screen(scanner, QrScanFragment.class);
        // Nothing in the test creates the SurfaceView's surface, so surfaceCreated is called
        // directly; the camera read below is open after it.
        fragment.surfaceCreated(((SurfaceView) scanner.findViewById(R.id.surface_container)).getHolder());

        // The camera manager keeps its Camera in a private field named camera, which is read by
        // reflection to reach the camera's shadow.
        Field field = fragment.getCameraManager().getClass().getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(fragment.getCameraManager());
        // Held upright, the preview is turned as the sensor is.
        assertEquals(90, shadowOf(camera).getDisplayOrientation());
        // The frame is built at the camera's preview size, so the decoder reads it at the
        // dimensions the camera reports.
        shadowOf(camera).invokePreviewCallback(frame(pet.qrString, camera.getParameters().getPreviewSize()));

        // The answer comes back over the network, so the test polls for a dialog and then searches
        // that dialog's whole window for the text.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && PetScreens.find(
                ((Dialog) ShadowDialog.getLatestDialog()).getWindow().getDecorView(), "申请已发送") != null);
    }

    /** A preview frame (NV21) showing the QR code of text. */
    private static byte[] frame(String text, Camera.Size size) throws Exception {
        // The QR matrix is encoded at the full frame size, so each matrix cell maps to one
        // luminance byte.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // NV21 holds width*height luminance bytes followed by half as many chroma bytes. For
        // example, 640x480 gives 307200 + 153600 = 460800 bytes.
        byte[] data = new byte[size.width * size.height * 3 / 2];
        // A value of 128 in the chroma half means no colour; the luminance half is overwritten
        // below.
        Arrays.fill(data, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Dark modules become 0 and light modules 255 in the luminance plane.
                data[y * size.width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return data;
    }

    @Test
    public void onlyPetCardsAreTakenUp() {
        // A path segment p in either case, followed by a non-empty id, is mode 10 whatever the
        // scheme or host. A bare p, another segment, or plain text gives 0.
        assertEquals(10, QrScanHandler.INSTANCE.parseQrMode("http://127.0.0.1:41000/p/abc"));
        assertEquals(10, QrScanHandler.INSTANCE.parseQrMode("host/P/abc"));
        assertEquals(10, QrScanHandler.INSTANCE.parseQrMode("https://host/p/abc"));
        assertEquals(0, QrScanHandler.INSTANCE.parseQrMode("http://host/p"));
        assertEquals(0, QrScanHandler.INSTANCE.parseQrMode("http://host/u/abc"));
        assertTrue(QrScanHandler.INSTANCE.parseQrMode("plain text") == 0);
    }
}
