/*
 * Carries the key-setting screen's state as getter and setter pairs: two lists of what can be
 * chosen, and ten slots, one for each side and press, holding the chosen function.
 */
package com.alrino.audio.data;

import java.util.List;

import app.model.KeyFunction;
import app.model.KeyPressType;

/**
 * 按键设置界面数据：支持的手势、可选功能和每个按键当前的功能。
 */
public class UiInfo {
    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * up here too.
     */
    private List<KeyPressType> uiActionList;
    /**
     * Stored by reference, the same way as the gesture list.
     */
    private List<KeyFunction> uiFunctionList;
    /**
     * Left side, single click; each slot is null until its setter runs.
     */
    private KeyFunction leftOneClickFunction;
    /**
     * Left side, double click, followed by the triple and quadruple click slots, one field each.
     */
    private KeyFunction leftTwoClickFunction;
    private KeyFunction leftThreeClickFunction;
    private KeyFunction leftFourClickFunction;
    /**
     * Left side, long press.
     */
    private KeyFunction leftLongClickFunction;
    /**
     * The right side mirrors the left: one to four clicks, then a long press.
     */
    private KeyFunction rightOneClickFunction;
    private KeyFunction rightTwoClickFunction;
    private KeyFunction rightThreeClickFunction;
    private KeyFunction rightFourClickFunction;
    private KeyFunction rightLongClickFunction;

    /**
     * Returns the same list object the setter received.
     */
    public List<KeyPressType> getUiActionList() {
        return uiActionList;
    }

    public void setUiActionList(List<KeyPressType> uiActionList) {
        this.uiActionList = uiActionList;
    }

    public List<KeyFunction> getUiFunctionList() {
        return uiFunctionList;
    }

    public void setUiFunctionList(List<KeyFunction> uiFunctionList) {
        this.uiFunctionList = uiFunctionList;
    }

    public KeyFunction getLeftOneClickFunction() {
        return leftOneClickFunction;
    }

    /**
     * Replaces only this slot; the right side has its own setter, so setting both sides takes two
     * calls.
     */
    public void setLeftOneClickFunction(KeyFunction function) {
        this.leftOneClickFunction = function;
    }

    public KeyFunction getLeftTwoClickFunction() {
        return leftTwoClickFunction;
    }

    public void setLeftTwoClickFunction(KeyFunction function) {
        this.leftTwoClickFunction = function;
    }

    public KeyFunction getLeftThreeClickFunction() {
        return leftThreeClickFunction;
    }

    public void setLeftThreeClickFunction(KeyFunction function) {
        this.leftThreeClickFunction = function;
    }

    public KeyFunction getLeftFourClickFunction() {
        return leftFourClickFunction;
    }

    public void setLeftFourClickFunction(KeyFunction function) {
        this.leftFourClickFunction = function;
    }

    public KeyFunction getLeftLongClickFunction() {
        return leftLongClickFunction;
    }

    public void setLeftLongClickFunction(KeyFunction function) {
        this.leftLongClickFunction = function;
    }

    public KeyFunction getRightOneClickFunction() {
        return rightOneClickFunction;
    }

    /**
     * Right single click is kept apart from the left one, so each side can carry its own function.
     */
    public void setRightOneClickFunction(KeyFunction function) {
        this.rightOneClickFunction = function;
    }

    public KeyFunction getRightTwoClickFunction() {
        return rightTwoClickFunction;
    }

    public void setRightTwoClickFunction(KeyFunction function) {
        this.rightTwoClickFunction = function;
    }

    public KeyFunction getRightThreeClickFunction() {
        return rightThreeClickFunction;
    }

    public void setRightThreeClickFunction(KeyFunction function) {
        this.rightThreeClickFunction = function;
    }

    public KeyFunction getRightFourClickFunction() {
        return rightFourClickFunction;
    }

    public void setRightFourClickFunction(KeyFunction function) {
        this.rightFourClickFunction = function;
    }

    public KeyFunction getRightLongClickFunction() {
        return rightLongClickFunction;
    }

    public void setRightLongClickFunction(KeyFunction function) {
        this.rightLongClickFunction = function;
    }
}
