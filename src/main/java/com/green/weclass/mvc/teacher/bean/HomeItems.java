/*
 * Holds a name and two int values, imaSrc and imaBackground, each with a plain getter and setter.
 */
package com.green.weclass.mvc.teacher.bean;

public class HomeItems
{
    private String name;

    private int imaSrc;

    private int imaBackground;

    public HomeItems()
    {
        super();
    }

    /**
     * After this constructor imaBackground is still 0, so callers that need it must call
     * setImaBackground.
     */
    public HomeItems(String name, int imaSrc)
    {
        super();
        this.name = name;
        this.imaSrc = imaSrc;
        this.imaBackground = imaBackground;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getImaSrc()
    {
        return imaSrc;
    }

    public void setImaSrc(int imaSrc)
    {
        this.imaSrc = imaSrc;
    }

    public int getImaBackground()
    {
        return imaBackground;
    }

    public void setImaBackground(int imaBackground)
    {
        this.imaBackground = imaBackground;
    }

    @Override
    public String toString()
    {
        // Builds a one-line text of the fields: name Math and imaSrc 5 give HomeItems [name=Math,
        // imaSrc=5, imaBackground=].
        return "HomeItems [name=" + name + ", imaSrc=" + imaSrc + ", imaBackground=" + "]";
    }

}
