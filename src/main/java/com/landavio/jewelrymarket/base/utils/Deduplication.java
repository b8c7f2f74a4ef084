/*
 * Filters a list of new items down to those whose match key is not already present in an existing
 * list, using keys from two small interfaces.
 */
package com.landavio.jewelrymarket.base.utils;

import java.util.ArrayList;
import java.util.List;

public class Deduplication {

    private static final String TAG = Deduplication.class.getSimpleName();


    /**
     * Returns a new list of the addList elements that have no key match in srcList; neither input
     * list is changed. A pair matches only when both implement IStringMatch with equal strings, or
     * both implement ILongMatch with equal longs. Items implementing neither are always kept, and
     * repeats inside addList stay; for example, source keys 1,2 and added keys 2,3,3 give 3,3.
     */
    public static <T> List<T> deduplicate(List<T> srcList,List<T> addList){


        List<T>temp=new ArrayList();
        for(T bt:addList){
            boolean isMatch=false;
            for (T at:srcList){
                // When both sides implement IStringMatch, only the string keys are compared, even
                // if they also implement ILongMatch.
                if(at instanceof IStringMatch&&bt instanceof IStringMatch){
                    IStringMatch a=(IStringMatch) at;
                    IStringMatch b=(IStringMatch) bt;
                    if(a.getMatchKey().equals(b.getMatchKey())){
                        isMatch=true;
                        break;
                    }
                }else if(at instanceof ILongMatch&&bt instanceof ILongMatch){
                    ILongMatch a=(ILongMatch) at;
                    ILongMatch b=(ILongMatch) bt;
                    if(a.getMatchKey()==b.getMatchKey()){
                        isMatch=true;
                        break;
                    }
                }
            }
            if(!isMatch){
                temp.add(bt);
            }
        }
        return temp;
    }


    public interface IStringMatch{
        String getMatchKey();
    }
    public interface ILongMatch{
        long getMatchKey();
    }
}
