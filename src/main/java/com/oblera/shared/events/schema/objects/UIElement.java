package com.oblera.shared.events.schema.objects;

/**
 * An element of a page the user interacted with: "@id" "sdrn:<elementType>:element:<name>".
 */
public class UIElement extends BaseContent {
    public String page;
    public UIType uiType;
    public String elementType;
    public String url;

    public UIElement(String page, UIType uiType, String elementType, String name) {
        super("UIElement", sdrn(elementType, "element", name), name);
        this.page = page;
        this.uiType = uiType;
        this.elementType = elementType;
    }

    public enum UIType {
        Content
    }
}
