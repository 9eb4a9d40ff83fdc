/*
 * One list row: a label plus the title the adapters show; both start empty.
 */
package app.list.adapter;

public class ListItem {

    public String label = "";
    public String title = "";

    public ListItem(){
    }

    public ListItem(String label, String title){
        this.label = label;
        this.title = title;
    }

}
