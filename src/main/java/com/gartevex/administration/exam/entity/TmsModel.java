/*
 * Pairs a name with a list of name_moedl values and extends nothing. The constructor keeps the
 * caller's list reference, so later changes to that list show here too.
 */
package com.gartevex.administration.exam.entity;

import java.util.ArrayList;

public class TmsModel {
    private String name;
    private ArrayList<name_moedl> model;

    public TmsModel(String name,ArrayList<name_moedl> model ){
        this.name=name;
        this.model=model;
    }

    public ArrayList<name_moedl> getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public void setModel(ArrayList<name_moedl> model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }
}
