// Stand-in for com.google.mlkit:face-detection (not served by the registry): a detected face,
// of which the SDK reads only the bounding box.
package com.google.mlkit.vision.face

import android.graphics.Rect

class Face(val boundingBox: Rect)
