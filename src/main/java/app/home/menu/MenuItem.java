/*
 * Holds a menu row's title and two drawable ids; the constructor takes the selected icon first.
 */
package app.home.menu;

public class MenuItem {

    public int selectedIconRes, iconRes;
    public String title;

    public MenuItem() {}

    public MenuItem(int selectedIconRes, int iconRes, String title) {
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
        this.title = title;
    }
}
