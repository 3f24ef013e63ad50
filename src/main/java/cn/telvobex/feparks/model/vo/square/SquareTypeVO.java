/*
 * A square topic category's type code and display name, both read-only strings.
 */
package cn.telvobex.feparks.model.vo.square;

/** A topic category of the square. */
public class SquareTypeVO {

    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
