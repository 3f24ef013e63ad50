/*
 * Returns the square's newest topics, its categories and whether posting is allowed. Nothing
 * defaults the lists, so they may be null.
 */
package cn.telvobex.feparks.model.protocol.homepage;

import cn.telvobex.feparks.model.vo.square.SquareTypeVO;
import cn.telvobex.feparks.model.vo.square.TopicVO;
import cn.telvobex.support.http.base.Response;

import java.util.ArrayList;
import java.util.List;

/** The topic square: newest topics, categories, and whether users may post ("1"). */
public class HomeSquareResponse extends Response {

    private List<TopicVO> newTopicList;
    private ArrayList<SquareTypeVO> squareTypeList;
    /**
     * A string flag; compare it with "1" rather than parsing it, since any other value, including
     * null, means posting is not allowed.
     */
    private String park_open_topic;

    public List<TopicVO> getNewTopicList() {
        return newTopicList;
    }

    public ArrayList<SquareTypeVO> getSquareTypeList() {
        return squareTypeList;
    }

    public String getPark_open_topic() {
        return park_open_topic;
    }
}
