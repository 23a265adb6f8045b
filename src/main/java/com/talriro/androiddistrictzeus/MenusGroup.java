/*
 * Container node that keeps child components in insertion order and forwards update, pointer, draw
 * and reset calls to each of them in that order, so later children draw over earlier ones. A modal
 * child, when set, is the only one that receives pointer events and the only one drawn as the top
 * menu.
 */
package com.talriro.androiddistrictzeus;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class MenusGroup extends MenusComponent {
    protected Vector mComponents;
    protected MenusComponent mModalItem;


    public MenusGroup() {
        super();

        mComponents = new Vector(5);
    }

    public void addComponent(MenusComponent component) {
        mComponents.addElement(component);
        // Makes this group the child's parent, so the child's coordinates become relative to the
        // group.
        component.setParent(this);
    }

    public void removeComponent(MenusComponent component) {
        mComponents.removeElement(component);
    }

    public int update(int delta) {
        MenusComponent tempItem;
        int ret = -1;
        // Update bottom to top
        for (int i = 0; (i < mComponents.size()); i++) {
            tempItem = (MenusComponent) mComponents.elementAt(i);
            int r = tempItem.update(delta);
            // The last child to return something other than -1 wins: results -1, 4, 7 give 7.
            if (r != -1) {
                ret = r;
            }
        }
        return ret;
    }


    public void pointerEvent(int x, int y, int action) {
        MenusComponent tempItem;
        for (int i = 0; i < mComponents.size(); i++) {
            tempItem = (MenusComponent) mComponents.elementAt(i);
            if (mModalItem == null || mModalItem == tempItem) {
                tempItem.pointerEvent(x, y, action);
            }
        }
    }

    public void draw(Graphics g, boolean topMenu) {
        MenusComponent tempItem;
        // Draw bottom to top
        for (int i = 0; i < mComponents.size(); i++) {
            tempItem = (MenusComponent) mComponents.elementAt(i);
            // Children other than the modal one are still drawn, but with topMenu false.
            tempItem.draw(g, topMenu && (mModalItem == null || mModalItem == tempItem));
        }
    }

    public void setModalItem(MenusComponent item) {
        mModalItem = item;
    }

    public void reset() {
        for (int i = 0; (i < mComponents.size()); i++) {
            ((MenusComponent) mComponents.elementAt(i)).reset();
        }
    }
}
