/*
 * Keys of the class components, one per component; ComponentManager's map iterates in this order.
 */
package com.zaltenex.edu.base.component;

public enum ComponentType {
    Mic, RoomChat, Assistant, Conversation, Notice, Camera, AnswerCard, ViewState, Whiteboard, Signal,
    Setting, Goods, Quality, Ad, Share, Rank, Courseware, TeacherInfo
}
