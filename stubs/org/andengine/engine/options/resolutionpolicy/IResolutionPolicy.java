// Stand-in for AndEngine (GLES2): how the view is sized, written from this game's calls; draws nothing.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
