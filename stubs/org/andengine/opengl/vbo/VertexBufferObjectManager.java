package org.andengine.opengl.vbo;

/** Stand-in for AndEngine's VertexBufferObjectManager: opaque, nothing is uploaded (there is no GL here). */
public class VertexBufferObjectManager {
}
