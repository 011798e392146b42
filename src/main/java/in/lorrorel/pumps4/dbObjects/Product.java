/*
 * Mutable bean for one product row, filled through its setters. When it stands for a header, the
 * category name goes in code, which ProductListAdapter1 shows in bold.
 */
package in.lorrorel.pumps4.dbObjects;

/** A row of the catalogue's product table; ListActivity also uses one as a category header. */
public class Product {
    private int productId;
    private String name;
    private String code;
    /**
     * Held as a double, so string concatenation prints whole values with a trailing .0, such as
     * 2880.0 for rpm.
     */
    private double rpm;
    private double hp;
    private int categoryId;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getRpm() {
        return rpm;
    }

    public void setRpm(double rpm) {
        this.rpm = rpm;
    }

    public double getHp() {
        return hp;
    }

    public void setHp(double hp) {
        this.hp = hp;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
