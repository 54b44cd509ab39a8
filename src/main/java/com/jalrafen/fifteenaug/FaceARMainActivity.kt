/*
 * Shows a face-tracking AR view with a horizontal strip of 29 sticker icons, and puts the tapped
 * sticker's texture on the tracked face. A tap stores the texture path in pendingStickerPath, sets
 * faceAdded to false and sets pendingSticker to true. onFaceCreated or onFaceUpdated then set that
 * texture on the face node and clear the state, so each pick is applied once. The fragment reports
 * faces to this activity only after onCreate registers it as the listener. Next captures the GL
 * surface to a JPEG in the cache directory and opens ChooseQuoteHelp with its path, while Back
 * asks before finishing.
 */
package com.jalrafen.fifteenaug

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrafen.fifteenaug.arface.AugmentedFaceFragment
import com.jalrafen.fifteenaug.arface.AugmentedFaceNode
import com.jalrafen.fifteenaug.arface.FaceAugmentListener
import com.jalrafen.fifteenaug.arface.RecyclerClickListener
import com.jalrafen.fifteenaug.arface.adapter.FaceArAdapter
import com.jalrafen.fifteenaug.arface.model.StickerItem
import com.jalrafen.fifteenaug.storage.FileHelper
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class FaceARMainActivity : FragmentActivity(), FaceAugmentListener {
    /**
     * Goes true once a texture has been set on a face, and false again on each icon tap; while it
     * is true, onFaceUpdated changes nothing.
     */
    var faceAdded = false
    var surfaceView: GLSurfaceView? = null
    private var quotesFrame: FrameLayout? = null
    private var mainRelative: RelativeLayout? = null
    private lateinit var progressDialog: ProgressDialog
    lateinit var backText: TextView
    lateinit var nextText: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var faceARAdapter: FaceArAdapter
    /**
     * Asset paths of the sticker textures, indexed by the tapped icon's position; it is built in
     * onCreate, so it can only be read after that.
     */
    lateinit var texturePaths: ArrayList<String>
    /**
     * Set on each capture to that capture's JPEG file, whose path is passed to the next screen;
     * reading it before the first capture throws, since it is not yet initialised.
     */
    lateinit var imageFile: File

    /**
     * Called once a face is first tracked. It applies the picked sticker still waiting to be
     * applied, or else the first sticker asset.
     */
    override fun onFaceCreated(face: AugmentedFaceNode) {
        // For example, after a tap on the fourth icon this is "models/ar_sticker_04.png"; with no
        // pick pending it falls back to the first texture.
        val stickerPath = if (pendingSticker) {
            pendingStickerPath!!
        } else {
            "models/ar_sticker_01.png"
        }

        face.setTexture(
            stickerPath
        )

        Log.i("Face added", "face added")
        faceAdded = true

        // Clearing the path stops onFaceUpdated from applying the same texture again, and with
        // nothing pending a face tracked anew gets the first sticker.
        pendingStickerPath = null
        pendingSticker = false
    }

    private var pendingSticker = false
    /**
     * Texture path picked in the strip but not yet set on a face, or null when nothing waits; the
     * tap handler writes it and both face callbacks clear it.
     */
    var pendingStickerPath: String? = null

    /**
     * Applies a pick made after the face was created. It acts only on the first update after a
     * tap, and once faceAdded is true again, later updates leave the texture alone.
     */
    override fun onFaceUpdated(face: AugmentedFaceNode) {
        if (!faceAdded && pendingStickerPath != null) {
            face.setTexture(pendingStickerPath!!)
            faceAdded = true
            pendingStickerPath = null
            pendingSticker = false
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
    companion object {
        /**
         * Kept in the companion, so this flag is one value shared by every instance of the
         * activity and can be read from other classes through getEnabled.
         */
        private var enabled = true

        fun getEnabled(): Boolean {
            return enabled
        }

        fun setEnabled(value: Boolean) {
            enabled = value
        }
    }

    private var stickerCount = MutableLiveData<Int>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_facear)
        // The cast throws if the fragment under faceFragmentId is missing or is not an
        // AugmentedFaceFragment, because the target type is non-null.
        val augmentedFaceFragment =
            supportFragmentManager.findFragmentById(ResourceConstants.faceFragmentId) as AugmentedFaceFragment
        augmentedFaceFragment.setFaceAugmentListener(this)
        backText = findViewById(R.id.facearmain_back_tv)
        nextText = findViewById(R.id.facearmain_next_tv)
        surfaceView = findViewById(R.id.surface_view)
        quotesFrame = findViewById(R.id.frameQuotesView)
        mainRelative = findViewById(R.id.facearmain_relative)
        // Configured so that neither Back nor a touch outside it can dismiss it.
        progressDialog = ProgressDialog(this)
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setMessage("Please Wait...")
        nextText.setOnClickListener {
            val capturer = SurfaceCapturer()
            // Sets the shared companion flag before the capture starts.
            setEnabled(true)
            // Save the captured frame to the cache and hand it to the quote screen
            capturer.capture(surfaceView!!) { bmp ->
                val filePath = applicationContext.cacheDir.toString()
                // Captures go to a subfolder of the app cache directory; mkdirs creates any
                // missing folders and leaves an existing one as it is.
                val file = File("$filePath/fifteenaug/")
                if (!file.exists()) {
                    file.mkdirs()
                }
                // The millisecond timestamp gives each capture its own file name, so earlier
                // captures are not overwritten. The picture is stored as JPEG.
                imageFile = File("$filePath/fifteenaug/" + System.currentTimeMillis() + ".jpg")
                FileHelper.setDirectory(imageFile)
                try {
                    val fout: OutputStream = FileOutputStream(imageFile)
                    // Quality 85 on the 0 to 100 JPEG scale; the ?. skips the write when the
                    // capture hands back a null bitmap.
                    bmp?.compress(Bitmap.CompressFormat.JPEG, 85, fout);
                    fout.close()
                    // The extras carry the saved file's path plus fixed marker strings, one of
                    // them being from=facear.
                    val intent = Intent(this, ChooseQuoteHelp::class.java)
                    intent.putExtra("imagePath", imageFile.path)
                    intent.putExtra("choose_image", "choose_image")
                    intent.putExtra("from", "facear")
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        backText.setOnClickListener {
            // Confirms before leaving. Yes finishes the activity, and No uses a listener that does
            // nothing, so the dialog just closes.
            AlertDialog.Builder(this)
                .setTitle("Are you sure?")
                .setMessage("You will loose all the changes of current step.")
                .setPositiveButton(android.R.string.yes, { _, _ ->
                    finish()
                })
                .setNegativeButton(android.R.string.no, NoOpClickListener).show()
        }
        recyclerView = findViewById(R.id.facear_recyclerView)
        // The index of each icon here must match the index of its texture in texturePaths. A tap
        // position is used directly as the texturePaths index.
        val models = ArrayList<StickerItem>()
        models.add(StickerItem(R.drawable.ar_sticker_icon_01))
        models.add(StickerItem(R.drawable.ar_sticker_icon_02))
        models.add(StickerItem(R.drawable.ar_sticker_icon_03))
        models.add(StickerItem(R.drawable.ar_sticker_icon_04))
        models.add(StickerItem(R.drawable.ar_sticker_icon_05))
        models.add(StickerItem(R.drawable.ar_sticker_icon_06))
        models.add(StickerItem(R.drawable.ar_sticker_icon_07))
        models.add(StickerItem(R.drawable.ar_sticker_icon_08))
        models.add(StickerItem(R.drawable.ar_sticker_icon_09))
        models.add(StickerItem(R.drawable.ar_sticker_icon_10))
        models.add(StickerItem(R.drawable.ar_sticker_icon_11))
        models.add(StickerItem(R.drawable.ar_sticker_icon_12))
        models.add(StickerItem(R.drawable.ar_sticker_icon_13))
        models.add(StickerItem(R.drawable.ar_sticker_icon_14))
        models.add(StickerItem(R.drawable.ar_sticker_icon_15))
        models.add(StickerItem(R.drawable.ar_sticker_icon_16))
        models.add(StickerItem(R.drawable.ar_sticker_icon_17))
        models.add(StickerItem(R.drawable.ar_sticker_icon_18))
        models.add(StickerItem(R.drawable.ar_sticker_icon_19))
        models.add(StickerItem(R.drawable.ar_sticker_icon_20))
        models.add(StickerItem(R.drawable.ar_sticker_icon_21))
        models.add(StickerItem(R.drawable.ar_sticker_icon_22))
        models.add(StickerItem(R.drawable.ar_sticker_icon_23))
        models.add(StickerItem(R.drawable.ar_sticker_icon_24))
        models.add(StickerItem(R.drawable.ar_sticker_icon_25))
        models.add(StickerItem(R.drawable.ar_sticker_icon_26))
        models.add(StickerItem(R.drawable.ar_sticker_icon_27))
        models.add(StickerItem(R.drawable.ar_sticker_icon_28))
        models.add(StickerItem(R.drawable.ar_sticker_icon_29))
        texturePaths = ArrayList()
        texturePaths.add("models/ar_sticker_01.png")
        texturePaths.add("models/ar_sticker_02.png")
        texturePaths.add("models/ar_sticker_03.png")
        texturePaths.add("models/ar_sticker_04.png")
        texturePaths.add("models/ar_sticker_05.png")
        texturePaths.add("models/ar_sticker_06.png")
        texturePaths.add("models/ar_sticker_07.png")
        texturePaths.add("models/ar_sticker_08.png")
        texturePaths.add("models/ar_sticker_09.png")
        texturePaths.add("models/ar_sticker_10.png")
        texturePaths.add("models/ar_sticker_11.png")
        texturePaths.add("models/ar_sticker_12.png")
        texturePaths.add("models/ar_sticker_13.png")
        texturePaths.add("models/ar_sticker_14.png")
        texturePaths.add("models/ar_sticker_15.png")
        texturePaths.add("models/ar_sticker_16.png")
        texturePaths.add("models/ar_sticker_17.png")
        texturePaths.add("models/ar_sticker_18.png")
        texturePaths.add("models/ar_sticker_19.png")
        texturePaths.add("models/ar_sticker_20.png")
        texturePaths.add("models/ar_sticker_21.png")
        texturePaths.add("models/ar_sticker_22.png")
        texturePaths.add("models/ar_sticker_23.png")
        texturePaths.add("models/ar_sticker_24.png")
        texturePaths.add("models/ar_sticker_25.png")
        texturePaths.add("models/ar_sticker_26.png")
        texturePaths.add("models/ar_sticker_27.png")
        texturePaths.add("models/ar_sticker_28.png")
        texturePaths.add("models/ar_sticker_29.png")
        // The adapter receives only the icons; the texture paths stay in this activity and are
        // matched by position in the click listener.
        faceARAdapter = FaceArAdapter(models, applicationContext)
        recyclerView.setAdapter(faceARAdapter)

        recyclerView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Keeps up to 20 scrolled-off item views cached, so they can be shown again without being
        // bound anew.
        recyclerView.setItemViewCacheSize(20)
        recyclerView.setDrawingCacheEnabled(true)
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)

        // Selecting a sticker queues its texture for the tracked face
        val listener = object : RecyclerClickListener.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // Position 3 gives "models/ar_sticker_04.png", which matches ar_sticker_icon_04 at
                // the same index in models.
                pendingStickerPath = texturePaths.get(position)
                // Resetting faceAdded lets onFaceUpdated apply the new path on the next update of
                // a face that is already tracked.
                faceAdded = false

                Log.d("texture", "face added")
                // Makes onFaceCreated use the queued path instead of the first texture if a new
                // face appears before an update has applied it.
                pendingSticker = true
            }

            override fun onLongItemClick(view: View?, position: Int) {}
        }

        recyclerView.addOnItemTouchListener(
            RecyclerClickListener(
                applicationContext,
                recyclerView,
                listener
            )
        )
    }
}
