// Stand-in for AndEngine (GLES2): the vertex buffer manager entities are given, written from this game's calls; draws nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
