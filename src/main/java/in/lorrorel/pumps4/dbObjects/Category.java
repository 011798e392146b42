/*
 * Holds the id and name that Fragment2 reads from each row of its seq-ordered category query; both
 * are final.
 */
package in.lorrorel.pumps4.dbObjects;

/** A row of the catalogue's category table. */
public class Category {
    private final int categoryId;
    private final String categoryName;

    public Category(int categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
