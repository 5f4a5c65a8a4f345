/*
 * Plain data holder naming a method to locate by reflection and the parameter it concerns.
 */
package unnamed;

public class ReflectTarget {
    /**
     * 反射所需类信息
     */
    public Class<?> ownerClass;
    /**
     * 反射所需方法
     */
    public String methodName;
    /**
     * 反射所需方法参数
     */
    public Class<?> paramType;
    /**
     * 方法参数索引
     */
    public int index;
    /**
     * 对应注释类型
     */
    public String label;
}
