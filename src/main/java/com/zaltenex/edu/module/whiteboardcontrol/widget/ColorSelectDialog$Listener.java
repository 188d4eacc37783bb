/*
 * Callback interface that hands the chosen color to a listener as an int.
 */
package com.zaltenex.edu.module.whiteboardcontrol.widget;

public interface ColorSelectDialog$Listener{
    void onColorSelect(int color);
}
