/*
 * Base for model classes, giving helpers that turn loosely typed values into int, double or
 * String.
 */
package com.sellelia.zjedu.module;

/**
 * 在基类里实现方法供子实体类实现数型转换
 */
class BClass {
    protected int obj2int(Object src)
    {
        // Parse failures give 0: "12.5" or "abc" yields 0, and the stack trace is printed.
        int ret = 0;
        try {
            ret = Integer.parseInt(src.toString());
        }
        catch (Exception ee)
        {
            ee.printStackTrace();
        }
        return ret;
    }
    protected double obj2double(Object src)
    {
        double ret = 0;
        try {
            ret = Double.parseDouble(src.toString());
        }
        catch (Exception ee)
        {
            ee.printStackTrace();
        }
        return ret;
    }
    protected String obj2String(Object src)
    {
        return src.toString();
    }
}
