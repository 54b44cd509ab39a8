/*
 * Lets the user take a photo with the camera or pick one from the gallery, runs a segmentation
 * model on it through MLExecutionViewModel, and shows the segmented result in resultImageView over
 * a background chosen from the intent extras. Both paths end in viewModel.applyModel on a single
 * worker thread, and the LiveData observed in onCreate hands each result to displayResult, which
 * shows it and enables capture again. The result view is moved into frameLayout, where onTouch
 * drags, pinches and rotates it by rebuilding displayMatrix from savedMatrix on each move. Next
 * draws frameLayout into ChooseTeleportImage.selectedBitmap and opens ChooseQuoteHelp.
 */
package com.jalrafen.fifteenaug.teleportme

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.os.Bundle
import android.os.Environment
import android.os.Process
import android.provider.MediaStore
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.jalrafen.fifteenaug.ChooseQuoteHelp
import com.jalrafen.fifteenaug.ChooseTeleportImage
import com.jalrafen.fifteenaug.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Executors
import kotlin.math.atan2
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import org.tensorflow.lite.examples.imagesegmentation.MLExecutionViewModel
import org.tensorflow.lite.examples.imagesegmentation.camera.CameraFragment
import org.tensorflow.lite.examples.imagesegmentation.segmentation.ImageSegmentationModelExecutor
import org.tensorflow.lite.examples.imagesegmentation.segmentation.ModelExecutionResult

/** Screen that takes or picks a photo, segments it and places the result over a background image. */
class TeleportMain : AppCompatActivity(),
    CameraFragment.OnCaptureFinished, View.OnTouchListener {
    private lateinit var toggleButton: ImageButton
    private lateinit var captureButton: ImageButton
    private lateinit var backBtnText: TextView
    private lateinit var nextBtnText: TextView
    private lateinit var takePicButton: Button
    private lateinit var choosePicButton: Button
    private lateinit var frameLayout: FrameLayout

    /**
     * Working matrix: onTouch loads it from the view, rebuilds it from savedMatrix on each move
     * and writes it back; isPointInImage inverts it for hit tests.
     */
    private var displayMatrix = Matrix()
    /**
     * Snapshot of the image matrix taken when a gesture starts, so each move is applied to the
     * same base and changes do not pile up from event to event.
     */
    private var savedMatrix = Matrix()
    /**
     * Reused by isPointInImage to hold the inverse of displayMatrix, so no new Matrix is made for
     * each touch event.
     */
    private val inverseMatrix = Matrix()
    /**
     * Where the single finger went down; drag offsets are measured from this point.
     */
    private var startPoint = PointF()
    /**
     * 0 means no gesture, 1 a one-finger drag and 2 a two-finger scale and rotate; down events set
     * it and every up event sets it back to 0.
     */
    private var touchMode = 0
    /**
     * Finger positions stored when the second finger goes down. Rotation runs only while this is
     * non-null, and both up events clear it.
     */
    private var lastTouchValues: FloatArray? = null
    /**
     * Angle in degrees of the line between the two fingers when the second finger went down, as
     * returned by calculateAngle.
     */
    private var startAngle = 0f
    /**
     * Finger spacing when the second finger went down; a move's scale is the new spacing divided
     * by this, and scaling only happens after it has passed the 10-pixel check.
     */
    private var oldDistance = 1f
    private var currentAngle: Float = 0f
    /**
     * Pivot for pinch scaling. It is also recomputed on each rotating move, so the next move
     * scales around the fingers' current centre.
     */
    private var midPoint: PointF = PointF()


    /**
     * Set by a gallery pick and by displayResult; as a lateinit field, reading it before either
     * has run throws.
     */
    lateinit var imageBitmap: Bitmap
    private var appIconBitmap: Bitmap? = null

    /** Enable this to use GPU delegate for inferrence */
    private var useGpu = false

    /**
     * This segmentation executor can use either GPU or CPU (default) to get result from the model.
     * */
    private var segmentationExecutor: ImageSegmentationModelExecutor? = null

    /**
     * True once a gallery pick starts or a segmentation result is shown; Next reads it to decide
     * whether to hide the photo buttons around its snapshot.
     */
    private var hasResult = false
    /**
     * Camera side given to each new CameraFragment; the toggle button flips it between front and
     * back.
     */
    private var lensFacing = CameraSelector.LENS_FACING_FRONT

    /** The camera fragment attached to the view finder. */
    private lateinit var cameraFragment: CameraFragment

    /** The overall UI state for the activity. */
    private lateinit var viewModel: MLExecutionViewModel

    private lateinit var viewFinder: FrameLayout
    private lateinit var resultImageView: ImageView
    private lateinit var backgroundImage: ImageView
    /**
     * Path of the last captured photo, set in onCaptureFinished.
     */
    private var photoPath: String = ""

    /**
     * One worker thread for model runs, so segmentations run one at a time and off the main
     * thread; onDestroy closes it.
     */
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    private val scope: CoroutineScope = MainScope()

    /**
     * Binds the views, sets the background from the intent extras, starts observing segmentation
     * results, creates the model executor and wires up the buttons. The activity must be started
     * with extras, because they are read with !!.
     */
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tfe_is_activity_main)

        appIconBitmap = BitmapFactory.decodeResource(resources, R.drawable.appicon)

        viewFinder = findViewById(R.id.view_finder)
        resultImageView = findViewById(R.id.result_imageview)
        backgroundImage = findViewById(R.id.teleportme_imgBackGroundImagePicker)
        // Gives the lateinit field a value before any listener can read it; attachCameraFragment
        // later replaces it with a fragment that has a lens set.
        cameraFragment = CameraFragment()

        // Setup the view and buttons
        captureButton = findViewById(R.id.capture_button)
        backBtnText = findViewById(R.id.teleportme_txtBackImagePicker)
        nextBtnText = findViewById(R.id.teleportme_txtNextImagePicker)
        takePicButton = findViewById(R.id.teleportme_btnTakePhoto)
        choosePicButton = findViewById(R.id.teleportme_btnSelectPhoto)
        toggleButton = findViewById(R.id.toggle_button)
        frameLayout = findViewById(R.id.teleportme_frameView)

        // "from" decides where the background comes from: "Teleport" uses a bundled resource, and
        // "fullscreen_teleport" uses the file named by the path extra.
        val position = intent.extras!!.getInt("position", 0)
        val path = intent.extras!!.getString("path_teleport", "")
        val from_image_selection = intent.extras!!.getString("from", "")
        if (from_image_selection == "Teleport") {

            // position indexes ChooseTeleportImage.backgroundIds, which style mode empties. No
            // background there, or any other "from" value, keeps the layout's background.
            ChooseTeleportImage.backgroundIds.getOrNull(position)?.let { backgroundImage.setBackgroundResource(it) }

        } else if (from_image_selection == "fullscreen_teleport") {

            // The file is looked for under 15Aug/Download in external storage. decodeFile returns
            // null when the file can't be read, and then the view is left without an image.
            val myBitmap = BitmapFactory.decodeFile(
                File(
                    (Environment.getExternalStorageDirectory()).toString() +
                            File.separator + "15Aug/Download/" + path
                ).absolutePath
            )
            backgroundImage.setImageBitmap(myBitmap)
            backgroundImage.scaleType = ImageView.ScaleType.CENTER_CROP

        }

        // create() builds a new instance each time onCreate runs; that instance is not held in the
        // activity's ViewModelStore.
        viewModel = ViewModelProvider.AndroidViewModelFactory(application)
            .create(MLExecutionViewModel::class.java)

        // Each non-null result is drawn; capture is enabled again either way.
        viewModel.segmentationResults().observe(this) { result ->
            result?.let { displayResult(it) }
            setCaptureEnabled(true)
        }
        createSegmentationExecutor(useGpu)


        // Opens a chooser for any image, and the choice comes back to onActivityResult with
        // request code 200. The photo buttons are hidden and hasResult is set at once, before any
        // picture arrives.
        choosePicButton.setOnClickListener {

            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(
                Intent.createChooser(intent, "Pick Picture"),
                200
            )
            resultImageView.visibility = View.VISIBLE
            choosePicButton.visibility = View.GONE
            takePicButton.visibility = View.GONE
            setHasResult(true)
            choosePicButton.setBackgroundResource(R.color.blue_btn)

        }
        // Attaches the camera if permissions are already held; otherwise it asks with request code
        // 10, and onRequestPermissionsResult attaches the camera on grant.
        takePicButton.setOnClickListener {

            if (checkPermissions()) {
                attachCameraFragment()
            } else {
                ActivityCompat.requestPermissions(this, CameraPermissions.getPermissions(), 10)
            }
            captureButton.visibility = View.VISIBLE
            toggleButton.visibility = View.VISIBLE
            resultImageView.visibility = View.VISIBLE
            // The result view is moved into the frame whether or not the camera could be attached
            // yet.
            moveResultToFrame()
        }

        // Draws frameLayout as it now stands into ChooseTeleportImage.selectedBitmap. Without a
        // result, the two photo buttons are hidden around the snapshot and shown again after it.
        nextBtnText.setOnClickListener {
            // Check if has result


            if (hasResult()) {

                // The drawing cache is only filled while it is enabled, so it is turned on just
                // for the copy and off again after it.
                frameLayout.isDrawingCacheEnabled = true
                ChooseTeleportImage.selectedBitmap = Bitmap.createBitmap(frameLayout.drawingCache)
                frameLayout.isDrawingCacheEnabled = false
            } else {
                takePicButton.visibility = View.GONE
                choosePicButton.visibility = View.GONE
                frameLayout.isDrawingCacheEnabled = true
                ChooseTeleportImage.selectedBitmap = Bitmap.createBitmap(frameLayout.drawingCache)
                frameLayout.isDrawingCacheEnabled = false
                takePicButton.visibility = View.VISIBLE
                choosePicButton.visibility = View.VISIBLE
            }

            // This replaces the activity's own intent property with the next screen's intent
            // before starting it.
            intent = Intent(this, ChooseQuoteHelp::class.java)
            // The tail only knows "Teleport", whichever way the background was chosen.
            intent.putExtra("from", "Teleport")
            startActivity(intent)
        }

        backBtnText.setOnClickListener {
            // Asks before leaving: yes finishes this screen, and no only closes the dialog.
            AlertDialog.Builder(this)
                .setTitle("Are you sure?")
                .setMessage("You will loose all the changes of current step.")
                .setPositiveButton(android.R.string.yes) { dialog, whichButton -> finish() }
                .setNegativeButton(android.R.string.no) { dialog, whichButton -> }.show()
        }

        // These listeners are set here and set again after camera permission is granted.
        setupClickListeners()

        setCaptureEnabled(true)
    }

    /**
     * Only request code 10, sent by Take Photo, is handled. On grant the camera is attached and
     * the listeners are set again in a task posted to the view finder; on refusal a toast is shown
     * and the screen closes.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 10){
        if (checkPermissions()) {
            attachCameraFragment()

            viewFinder.post { setupClickListeners() }
        } else {
            Toast.makeText(
                this,
                "Permissions not granted by the user.",
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }
    }}

    /**
     * Handles the gallery pick (code 200). It reads the EXIF orientation, turns the bitmap
     * upright, renders it through resultImageView into a square bitmap, saves that in the cache
     * dir and hands the file to the model. The result view is then put into frameLayout with a
     * shifted matrix and made touchable.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 200 && resultCode == RESULT_OK) {
            // A successful pick must carry a Uri, because both it and the data intent are read
            // with !!.
            val targetUri = data!!.data
            try {
                var orientation = ExifInterface.ORIENTATION_NORMAL
                // This stream is only used for the orientation tag and is closed before MediaStore
                // opens the Uri again for the pixels.
                val inputStream = contentResolver.openInputStream(targetUri!!)
                if (inputStream != null) {
                    orientation = ExifInterface(inputStream).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL
                    )
                    inputStream.close()
                }
                imageBitmap = MediaStore.Images.Media.getBitmap(contentResolver, targetUri)
                // The photo is turned upright as its orientation tag says.
                val degrees = when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                    else -> 0f
                }
                val upright = Matrix().apply { postRotate(degrees) }
                imageBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.width, imageBitmap.height, upright, true)

                resultImageView.setImageBitmap(imageBitmap)
                resultImageView.visibility = View.VISIBLE

                // The square's side is the larger side of the view as it is laid out now; for a
                // 1080x1500 view both sizes passed are 1500.
                val height = resultImageView.height
                imageBitmap = if (height > resultImageView.width) {
                    captureViewBitmap(
                        resultImageView,
                        resultImageView.height,
                        resultImageView.height
                    )
                } else {
                    captureViewBitmap(
                        resultImageView,
                        resultImageView.width,
                        resultImageView.width
                    )
                }
                // Hidden until it is moved into the frame below.
                resultImageView.visibility = View.GONE
                val temp = applicationContext.cacheDir.toString()
                val path = "$temp/fifteenaug/"
                val dir = File(path)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val mypath =
                    temp + "/fifteenaug/" + "gallery_image.png"
                val file = File(mypath)

                // A failed write is only printed, and the path is still passed to the model.
                try {
                    val out = FileOutputStream(file)
                    imageBitmap.compress(Bitmap.CompressFormat.JPEG, 85, out)
                    out.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Runs segmentation on the worker thread; the result returns through the LiveData
                // observed in onCreate.
                viewModel.applyModel(file.path, segmentationExecutor, dispatcher)
                val lp = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                resultImageView.layoutParams = lp
                // Take Photo may already have moved the view into the frame.
                val parent = resultImageView.parent as ViewGroup
                parent.removeView(resultImageView)
                frameLayout.addView(resultImageView)
                resultImageView.visibility = View.VISIBLE
                resultImageView.scaleType = ImageView.ScaleType.MATRIX
                val matrix = Matrix()
                // Row-major values for scale 1 with a shift of 200 pixels right and down, so the
                // image starts offset inside the frame, the same as in moveResultToFrame.
                matrix.setValues(floatArrayOf(1f, 0f, 200f, 0f, 1f, 200f, 0f, 0f, 1f))
                resultImageView.imageMatrix = matrix

                resultImageView.setOnTouchListener(this)

                System.gc()
            } catch (e: IOException) {
                Toast.makeText(this, "Unable to get Image. Please try again.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Called by CameraFragment once a photo is saved. It disables capture until the result
     * arrives, runs the model on the file, removes the camera fragment and hides the camera and
     * photo buttons.
     */
    override fun onCaptureFinished(photoFile: File) {
        Log.d("MainActivity", "Photo capture succeeded: ${photoFile.absolutePath}")
        photoPath = photoFile.absolutePath
        setCaptureEnabled(false)
        viewModel.applyModel(photoFile.absolutePath, segmentationExecutor, dispatcher)
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.remove(cameraFragment)
            .commit()
        takePicButton.visibility = View.GONE
        choosePicButton.visibility = View.GONE
        toggleButton.visibility = View.GONE
        captureButton.visibility = View.GONE
    }

    /**
     * Handles gestures on resultImageView: one finger drags, and two fingers scale around their
     * midpoint and rotate around the view's centre. The cast and event!! expect a non-null event
     * from an ImageView, and returning true keeps the rest of the gesture coming here.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val view = v as ImageView
        displayMatrix.set(view.getImageMatrix())

        // Perform the appropriate action based on the current touch mode
        when (event!!.action and  MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                savedMatrix.set(displayMatrix)
                // PointF's set operator: x and y become the touch point.
                startPoint[event.x] = event.y
                touchMode = 1
                lastTouchValues = null
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                oldDistance = calculateSpacing(event)
                // Pinches that start closer than 10 pixels don't enter mode 2, so the scale below
                // never divides by a tiny starting spacing.
                if (oldDistance > 10f) {
                    savedMatrix.set(displayMatrix)
                    calculateMidpoint(midPoint, event)
                    touchMode = 2
                }

                // Record initial positions of fingers
                val x1 = event.getX(0)
                val x2 = event.getX(1)
                val y1 = event.getY(0)
                val y2 = event.getY(1)
                lastTouchValues = floatArrayOf(x1, x2, y1, y2)
                startAngle = calculateAngle(event)
            }

            // Lifting any finger ends the gesture; the finger left down does nothing until a new
            // down event.
            MotionEvent.ACTION_POINTER_UP -> {
                touchMode = 0
                lastTouchValues = null
            }

            MotionEvent.ACTION_UP -> {
                touchMode = 0
                lastTouchValues = null
            }

            MotionEvent.ACTION_MOVE -> {
                // Drags only while the finger is over the image as it is placed now. Down at
                // (100,100) and now at (130,90) moves the saved matrix by (30,-10).
                if (touchMode == 1) {
                    if (isPointInImage(event.getX(0), event.getY(0), view)) {
                        displayMatrix.set(savedMatrix)
                        val deltaX = event.getX() - startPoint.x
                        val deltaY = event.getY() - startPoint.y
                        displayMatrix.postTranslate(deltaX, deltaY)
                    }
                } else if (touchMode == 2 && event.pointerCount == 2) {
                    // Each move starts again from savedMatrix, so the angle below is applied once
                    // even when no scale is applied.
                    displayMatrix.set(savedMatrix)
                    val newDistance = calculateSpacing(event)
                    if (newDistance > 10f && isPointInImage(event.getX(0), event.getY(0), view)) {
                        // Spacing 100 at the start and 150 now gives a scale of 1.5 around the
                        // stored midpoint.
                        val scale = newDistance / oldDistance
                        displayMatrix.postScale(scale, scale, midPoint.x, midPoint.y)
                    }
                    if (lastTouchValues != null) {
                        if (event.pointerCount == 3 || event.pointerCount == 2) {
                            currentAngle = calculateAngle(event)
                            val deltaAngle = currentAngle - startAngle
                            val centerImageX: Int = view.width / 2
                            val centerImageY: Int = view.height / 2
                            // The pivot is the view's centre in its parent's coordinates, built
                            // from the view's left and top.
                            val pivotX: Int = ((view.left + centerImageX))
                            val pivotY: Int = ((view.top + centerImageY))
                            calculateMidpoint(midPoint, event)
                            // Rotation is applied only when the fingers' midpoint lies on the
                            // image.
                            if (isPointInImage(midPoint.x, midPoint.y, view)) {
                                displayMatrix.postRotate(
                                    deltaAngle,
                                    pivotX.toFloat(),
                                    pivotY.toFloat()
                                )
                            }
                        }
                    }
                }
            }
        }
        view.setImageMatrix(displayMatrix)
        return true
    }

    /**
     * Distance between the first two pointers; (0,0) and (30,40) give 50.
     */
    private fun calculateSpacing(event: MotionEvent): Float {
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return sqrt((x * x + y * y).toDouble()).toFloat()
    }

    /**
     * Writes into the given point instead of making a new one; (0,0) and (30,40) give (15,20).
     */
    private fun calculateMidpoint(point: PointF, event: MotionEvent) {
        val x = event.getX(0) + event.getX(1)
        val y = event.getY(0) + event.getY(1)
        point[x / 2] = y / 2
    }

    /**
     * Angle of the line from the second pointer to the first, in degrees from -180 to 180; (0,0)
     * and (100,100) give atan2(-100,-100), which is -135.
     */
    private fun calculateAngle(event: MotionEvent): Float {
        val x = (event.getX(0) - event.getX(1)).toDouble()
        val y = (event.getY(0) - event.getY(1)).toDouble()
        val radians = atan2(y, x)
        return Math.toDegrees(radians).toFloat()
    }

    fun hasResult(): Boolean {
        return hasResult
    }

    /**
     * Reparents resultImageView into frameLayout so it fills it, switches it to matrix scaling
     * with a 200-pixel starting shift and routes its touches to onTouch.
     */
    fun moveResultToFrame() {
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        resultImageView.layoutParams = lp

        // A second tap finds the view in the frame already.
        val parent = resultImageView.parent as ViewGroup
        parent.removeView(resultImageView)

        frameLayout.addView(resultImageView)
        resultImageView.visibility = View.VISIBLE
        resultImageView.scaleType = ImageView.ScaleType.MATRIX
        val matrix = Matrix()
        matrix.setValues(floatArrayOf(1f, 0f, 200f, 0f, 1f, 200f, 0f, 0f, 1f))
        resultImageView.imageMatrix = matrix
        resultImageView.setOnTouchListener(this)
        System.gc()
    }

    /**
     * Maps the screen point through the inverse of displayMatrix into the drawable's own
     * coordinates and tests that against the drawable's bounds. With only a 200,200 shift,
     * (250,260) maps to (50,60), which lies inside bounds of 0,0 to 100,100. If displayMatrix
     * can't be inverted, invert leaves inverseMatrix at the identity set by reset.
     */
    fun isPointInImage(x: Float, y: Float, imgView: ImageView): Boolean {
        val inverse = FloatArray(2)
        val points = floatArrayOf(x, y)
        inverseMatrix.reset() // Clear inverseMatrix
        displayMatrix.invert(inverseMatrix)
        inverseMatrix.mapPoints(inverse, 0, points, 0, 1) // Map point to transformed
        // image coordinates using the inverse ImageMatrix
        // Before any picture is set the view has nothing to hit.
        val img: Drawable = imgView.getDrawable() ?: return false
        val bounds: Rect = img.getBounds()
        return bounds.contains(
            (inverse[0]).toInt(),
            (inverse[1]).toInt()
        )
    }

    fun setHasResult(b: Boolean) {
        hasResult = b
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap, background first and then the view's own
     * content, starting from the top-left. Anything beyond the bitmap's size is cut off, and areas
     * the view doesn't cover stay transparent.
     */
    fun captureViewBitmap(view: View, height: Int, width: Int): Bitmap {
        // Create a bitmap from the view
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Create a canvas and draw the view on it
        val canvas = Canvas(bitmap)

        val background: Drawable? = view.background
        if (background != null) {
            background.draw(canvas)
        } else {
            // In the default blend mode a transparent fill leaves the new bitmap's pixels as they
            // are.
            canvas.drawColor(Color.TRANSPARENT)
        }
        view.draw(canvas)
        // Return the bitmap
        return bitmap
    }

    /** Attach a new camera fragment to the view finder. */
    private fun attachCameraFragment() {
        // Makes a fresh fragment each time and sets the current lens before adding it. Pending
        // transactions, such as the removal made after a capture, are run first.
        cameraFragment = CameraFragment.newInstance()
        cameraFragment.setLensFacing(lensFacing)
        supportFragmentManager.executePendingTransactions()

        // replace removes whatever fragment is in view_finder, so toggling the lens swaps the old
        // camera for a new one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.view_finder, cameraFragment)
            .commit()
    }

    /** Return true if all permissions are granted. */
    private fun checkPermissions(): Boolean {
        // Any permission from CameraPermissions not granted to this process makes the result
        // false.
        for (permission in CameraPermissions.getPermissions()) {
            if (checkPermission(
                    permission, Process.myPid(),
                    Process.myUid()
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /** Setup the click listeners for the capture button and the toggle button. */
    private fun setupClickListeners() {
        // cameraFragment is read when the button is tapped, so both buttons act on the latest
        // fragment from attachCameraFragment.
        captureButton.setOnClickListener {
            it.clearAnimation()
            cameraFragment.takePicture()
        }

        findViewById<ImageButton>(R.id.toggle_button).setOnClickListener {

            // lensFacing starts at LENS_FACING_FRONT, so the first toggle switches to the back
            // camera.
            lensFacing = if (lensFacing == CameraSelector.LENS_FACING_BACK) {
                CameraSelector.LENS_FACING_FRONT
            } else {
                CameraSelector.LENS_FACING_BACK
            }
            // The lens is set on the current fragment, and then a new fragment is attached with
            // the same lens.
            cameraFragment.setLensFacing(lensFacing)
            attachCameraFragment()
        }
    }

    /** Create a new segmentation executor. */
    private fun createSegmentationExecutor(useGPU: Boolean) {
        // Any earlier executor is closed first. If construction throws, the error is logged and
        // segmentationExecutor stays null, and that null is what applyModel then receives.
        if (segmentationExecutor != null) {
            segmentationExecutor!!.close()
            segmentationExecutor = null
        }

        try {
            segmentationExecutor = ImageSegmentationModelExecutor(this, useGPU)
        } catch (e: Exception) {
            Log.e("MainActivity", "Fail to create ImageSegmentationModelExecutor: ${e.message}")
        }
    }

    override fun onDestroy() {
        // The worker thread and the executor are this screen's own; a new screen makes new ones.
        dispatcher.close()
        segmentationExecutor?.close()
        super.onDestroy()
    }

    /** Set status of the capture button. */
    private fun setCaptureEnabled(enable: Boolean) {
        captureButton.setEnabled(enable)
    }

    /**
     * Shows the segmented bitmap and draws the view into imageBitmap as a square whose side is the
     * larger side of the view, so 1080x1500 gives 1500x1500. It then reloads the bitmap through
     * Glide, records that a result exists and enables capture.
     */
    private fun displayResult(result: ModelExecutionResult) {
        val bitmap = result.segmentedBitmap

        resultImageView.setImageBitmap(bitmap)
        resultImageView.visibility = View.VISIBLE
        val height = resultImageView.height
        val imageHeight: Int = if (height > resultImageView.width) {
            resultImageView.height
        } else {
            resultImageView.width
        }
        val imageWidth: Int = if (height > resultImageView.width) {
            resultImageView.height
        } else {
            resultImageView.width
        }
        imageBitmap = captureViewBitmap(resultImageView, imageWidth, imageHeight)
        loadImageInto(resultImageView, bitmap)
        hasResult = true
        setCaptureEnabled(true)
    }

    /** Load an image into the ImageView using Glide. */
    private fun loadImageInto(view: ImageView, bitmap: Bitmap) {
        // override(512, 512) sizes the loaded image to fit 512 by 512, and fitCenter then places
        // it in the view.
        Glide.with(baseContext)
            .load(bitmap)
            .override(512, 512)
            .fitCenter()
            .into(view)
    }

}
