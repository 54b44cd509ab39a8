/*
 * Hosts the AR face view and turns its per-frame list of tracked faces into AugmentedFaceNode
 * objects, one per face. The frame listener looks each face up in a map, so a node is built and
 * stored only the first time a face appears. That first time goes to the listener as
 * onFaceCreated, and every later frame with the face goes to it as onFaceUpdated. The view is
 * created in onCreateView, then resumed and paused with the fragment's own lifecycle.
 */
package com.jalrafen.fifteenaug.arface;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jalrafen.fifteenaug.R;

import java.util.HashMap;
import java.util.Map;

import arengine.ArFaceView;
import arengine.TrackedFace;

/**
 * Shows the AR view (R.id.surface_view) and keeps one AugmentedFaceNode per tracked face: the
 * listener hears onFaceCreated in the first frame that has the face, and onFaceUpdated in each
 * later frame. Frames arrive on the main thread.
 */
public class AugmentedFaceFragment extends Fragment {
    /**
     * A face counts as known only if a later frame hands over a TrackedFace equal to the stored
     * key under equals/hashCode. Nodes are added here and never removed.
     */
    private final Map<TrackedFace, AugmentedFaceNode> faceNodes = new HashMap<>();
    private FaceAugmentListener faceAugmentListener;
    private ArFaceView arView;

    public void setFaceAugmentListener(FaceAugmentListener listener) {
        faceAugmentListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_augmented_face, container, false);
        arView = view.findViewById(R.id.surface_view);
        // Only one listener is registered, and it is the one that fills faceNodes. No locking is
        // used because the map is touched only on the thread that delivers frames.
        arView.setFrameListener(faces -> {
            for (TrackedFace face : faces) {
                AugmentedFaceNode node = faceNodes.get(face);
                if (node == null) {
                    node = new AugmentedFaceNode(face, arView);
                    faceNodes.put(face, node);
                    // The node is stored even when no listener is set. A listener set later
                    // therefore never hears onFaceCreated for that face, only onFaceUpdated.
                    if (faceAugmentListener != null) faceAugmentListener.onFaceCreated(node);
                } else if (faceAugmentListener != null) {
                    faceAugmentListener.onFaceUpdated(node);
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Depends on onCreateView having run first, because arView is assigned only there.
        arView.resume();
    }

    @Override
    public void onPause() {
        // The AR view is paused before super.onPause, so it stops before the fragment finishes
        // pausing.
        arView.pause();
        super.onPause();
    }
}
